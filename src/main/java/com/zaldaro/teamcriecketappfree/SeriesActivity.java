/*
 * Shows one cricket series: the title from the "seriesname" extra, a back button, and four tabs
 * whose pages come from SeriesTabsAdapter, kept in step with a ViewPager. The series key and name
 * go into static fields, so each new SeriesActivity overwrites them for the whole process. A
 * com.facebook.ads banner is requested first; its onError starts loadBannerAdFallback, which loads
 * an AdMobBannerView and, if that fails as well, reveals the startappbannerlayout. onDestroy
 * releases whichever banners were created.
 */
package com.zaldaro.teamcriecketappfree;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.material.tabs.TabLayout;

import unnamed.AdBannerSize;
import unnamed.AdEventListener;
import unnamed.AdMobAdStatus;
import unnamed.AdMobBannerView;
import unnamed.AdMobInitListener;
import unnamed.AdRequest;
import unnamed.MobileAdsInitializer;
import unnamed.SeriesTabsAdapter;
import unnamed.SplashFragment;

public class SeriesActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout bannerContainer;
    public com.facebook.ads.AdView bannerAd;
    /**
     * Static and shared across instances; set from the "serieskey" extra on every onCreate.
     */
    public static String seriesKey;
    public static String seriesName;
    public FrameLayout adViewContainer;
    public AdMobBannerView bannerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);

        // Looked up before loadFacebookBanner, which adds the banner view to it.
        bannerContainer = findViewById(R.id.banner_container_series);
        loadFacebookBanner();

        seriesKey=getIntent().getStringExtra("serieskey");
        seriesName=getIntent().getStringExtra("seriesname");

        tabLayout= this.findViewById(R.id.series_tablyout);
        viewPager = this.findViewById(R.id.series_viewpager);

        TextView title = findViewById(R.id.series_title);
        // A missing "seriesname" extra leaves seriesName null, and TextView shows null as empty
        // text.
        title.setText(seriesName);

        ImageView back = findViewById(R.id.series_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TabLayout.Tab tab1= tabLayout.newTab();
        tab1.setText("MATCHES");
        tabLayout.addTab(tab1);

        TabLayout.Tab tab2= tabLayout.newTab();
        tab2.setText("TEAMS");
        tabLayout.addTab(tab2);

        TabLayout.Tab tab3= tabLayout.newTab();
        tab3.setText("STATS");
        tabLayout.addTab(tab3);

        TabLayout.Tab tab4= tabLayout.newTab();
        tab4.setText("POINT TABLE");
        tabLayout.addTab(tab4);

        // The tab count passed here is 4, so the adapter's page count follows the tabs added
        // above.
        final SeriesTabsAdapter adapter = new SeriesTabsAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // Taps move the pager; the page-change listener below moves the tab on swipes.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    // Releases the banners, which hold this activity
    @Override
    public void onDestroy() {
        // The fallback banner exists only after the first banner has failed, so each one is
        // null-checked.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
    }



    public final AdBannerSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density give dp: 720 px at density 2.0 is 360 dp.
        int adWidth = (int) (widthPixels / density);
        return AdBannerSize.forWidth(this, adWidth);
    }





    /**
     * Shows the admobad layout before the load completes, sizes the banner to the screen width
     * from getAdSize, and ends the chain at the startappbannerlayout when this banner also fails.
     */
    public void loadBannerAdFallback() {
        LinearLayout layout = findViewById(R.id.admobad);
        layout.setVisibility(View.VISIBLE);

        MobileAdsInitializer.initialize(this, new AdMobInitListener() {
            @Override
            public void onInitializationComplete(AdMobAdStatus adMobAdStatus) {

            }
        });

        adViewContainer = findViewById(R.id.ad_view_container);
        bannerView = new AdMobBannerView(this);
        bannerView.setAdUnitId(SplashFragment.moonConfig);
        adViewContainer.addView(bannerView);

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();

        AdBannerSize adSize = getAdSize();
        bannerView.setAdSize(adSize);

        bannerView.loadAd(adRequest);

        bannerView.setAdListener(new AdEventListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdLoaded() {
                LinearLayout layout = findViewById(R.id.admobad);
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                LinearLayout layout = findViewById(R.id.startappbannerlayout);
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }
        });

    }


    /**
     * Uses the SplashFragment.atlasConfig placement at a fixed 50 dp height; only onError acts,
     * handing over to loadBannerAdFallback.
     */
    public void loadFacebookBanner() {
        String id= SplashFragment.atlasConfig;
        bannerAd = new com.facebook.ads.AdView(this, id, AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(bannerAd);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                loadBannerAdFallback();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        bannerAd.loadAd();
    }
}
