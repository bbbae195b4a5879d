/*
 * Shows one team's screen: a title, a back button, and a ViewPager with a MATCHES tab and a
 * PLAYERS tab, kept in step with a TabLayout. onCreate starts the same banner chain as the stats
 * screen: a Facebook banner, then an AdMob banner, then the startappbannerlayout. It copies the
 * team key, title and series id from the Intent into static fields.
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
import com.facebook.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import unnamed.AdBannerSize;
import unnamed.AdEventListener;
import unnamed.AdMobAdStatus;
import unnamed.AdMobBannerView;
import unnamed.AdMobInitListener;
import unnamed.AdRequest;
import unnamed.MobileAdsInitializer;
import unnamed.SplashFragment;
import unnamed.TabPagerAdapter;

public class TeamActivity extends AppCompatActivity {

    public LinearLayout bannerContainer;
    public AdView facebookBanner;
    public AdMobBannerView admobBanner;
    public FrameLayout adViewContainer;

    /**
     * Static, so each new TeamActivity overwrites them and the values outlive the activity that
     * set them.
     */
    public static String teamKey, teamTitle, teamSrsId;

    public ImageView backButton;
    public TextView titleView;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);

        // Must be found before loadFacebookBanner, which adds its banner into this container.
        bannerContainer = findViewById(R.id.banner_container_team);
        loadFacebookBanner();

        teamKey = getIntent().getStringExtra("teamkey");
        teamTitle = getIntent().getStringExtra("teamtitle");
        teamSrsId = getIntent().getStringExtra("teamsrsid");

        backButton = findViewById(R.id.team_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleView = findViewById(R.id.team_title);
        titleView.setText(teamTitle);

        tabLayout = findViewById(R.id.team_tablyout);
        viewPager = findViewById(R.id.team_viewpager);

        TabLayout.Tab matchesTab = tabLayout.newTab();
        matchesTab.setText("MATCHES");
        tabLayout.addTab(matchesTab);

        TabLayout.Tab playersTab = tabLayout.newTab();
        playersTab.setText("PLAYERS");
        tabLayout.addTab(playersTab);

        // The adapter receives the tab count, 2 here, so both tabs must be added before it is
        // built.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(tabPagerAdapter);

        // Tapping a tab moves the pager to the same position.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

        // Swiping the pager moves the tab selection back, so the two stay in step in both
        // directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * Returns the banner size for the current screen width
     */
    public final AdBannerSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        int adWidthPixels = outMetrics.widthPixels;

        // Screen width in pixels divided by density and truncated, for example 720 px at density
        // 2.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);
        return AdBannerSize.forWidth(this, adWidth);
    }

    /**
     * Reached only from the Facebook banner's onError; if the AdMob banner fails too,
     * startappbannerlayout is shown.
     */
    public void loadAdmobBanner() {
        findViewById(R.id.admobad).setVisibility(View.VISIBLE);
        MobileAdsInitializer.initialize(this, new AdMobInitListener() {
            @Override
            public void onInitializationComplete(AdMobAdStatus status) {
            }
        });
        adViewContainer = findViewById(R.id.ad_view_container);
        admobBanner = new AdMobBannerView(this);
        admobBanner.setAdUnitId(SplashFragment.moonConfig);
        adViewContainer.addView(admobBanner);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();
        final AdBannerSize adSize = getAdSize();
        admobBanner.setAdSize(adSize);
        admobBanner.loadAd(adRequest);
        admobBanner.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                findViewById(R.id.admobad).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                findViewById(R.id.startappbannerlayout).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdImpression() {
            }
        });
    }


    /**
     * Starts the banner chain with a 50 dp Facebook banner; any error hands over to
     * loadAdmobBanner.
     */
    public void loadFacebookBanner() {
        facebookBanner = new AdView(this, SplashFragment.atlasConfig, AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(facebookBanner);
        facebookBanner.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                loadAdmobBanner();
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

        facebookBanner.loadAd();
    }

}
