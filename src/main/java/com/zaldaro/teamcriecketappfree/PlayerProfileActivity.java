/*
 * Shows one player's profile: a photo loaded by Glide from a decoded image prefix plus the player
 * key from the launching intent, the name and nationality fetched with Volley, and three tabs
 * whose pages come from PlayerTabsAdapter. onCreate fixes the order: initSettings and
 * decodeHouseAdPlacement fill the decoded string fields that the image load and the house
 * interstitial read, then banner and interstitial ads are requested before the profile data.
 * Banners and interstitials fall back through their listeners: a failed com.facebook.ads banner
 * starts loadAdmobBanner, and a failed com.facebook.ads interstitial starts
 * loadInterstitialHelper. activeState follows the lifecycle: 1 while created or resumed, 2 after
 * pause, destroy or a back press.
 */
package com.zaldaro.teamcriecketappfree;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.facebook.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.zaldaro.teamcriecketappfree.exomoonad.HouseAdsInterstitial;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdBannerSize;
import unnamed.AdController;
import unnamed.AdEventListener;
import unnamed.AdMobAdStatus;
import unnamed.AdMobBannerView;
import unnamed.AdMobInitListener;
import unnamed.AdRequest;
import unnamed.HouseAdsListener;
import unnamed.MobileAdsInitializer;
import unnamed.PlayerTabsAdapter;
import unnamed.SplashFragment;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class PlayerProfileActivity extends AppCompatActivity {

    public LinearLayout bannerContainer;
    public AdView bannerAd;
    /**
     * Static, so every instance shares it and each new profile overwrites it; set from the
     * "playerkey" extra in onCreate.
     */
    public static String playerKey;
    /**
     * Filled by decodeImageBase during initSettings; the photo URL is this prefix, then the player
     * key, then ".jpg".
     */
    public String imageBaseUrl;
    public ImageView profileImage;
    /**
     * Created lazily by loadPlayerStats and reused for later requests from this activity.
     */
    public RequestQueue requestQueue;
    public TextView nameView,countryView;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public FrameLayout adViewContainer;
    public AdMobBannerView bannerView;
    /**
     * 1 while the activity is created or resumed, 2 after onPause, onDestroy or a back press;
     * onCreate requests interstitials only when it is 1.
     */
    public int activeState ;
    public AdController interstitialHelper;
    public InterstitialAd interstitialAd;
    public HouseAdsInterstitial houseAdsInterstitial;


    // Each group of three: a decimal XOR key digit followed by two hex digits of the character.
    public String decodeImageBase(String operator) {
        String dataString=operator;
        // Dashes only separate groups; once they are removed the length must be a multiple of
        // three, or substring on the last group throws StringIndexOutOfBoundsException.
        String deletingZ=dataString.replace("-","");
        // Reset before the loop so a second call rebuilds the value instead of appending to the
        // previous result.
        imageBaseUrl="";
        for(int z=0;z< deletingZ.length();z+=3){
            String Q=deletingZ.substring(z+1,z+3);
            int shiftTo=Integer.parseInt(Q,16);
            // The key digit is parsed as decimal, so it is 0 to 9 and only flips the low four
            // bits; for a group 530, 0x30 is 48, and 48 XOR 5 is 53, the character '5'. A
            // non-digit key throws NumberFormatException.
            imageBaseUrl+= (char)(Integer.parseInt(String.valueOf(deletingZ.charAt(z)))^shiftTo);
        }
        return imageBaseUrl;
    }

    /**
     * Second-stage interstitial, reached from the com.facebook.ads interstitial's onError; it uses
     * SplashFragment.operateAdId and shows itself as soon as it loads.
     */
    public void loadInterstitialHelper() {
        interstitialHelper = new AdController(this);
        interstitialHelper.setAdUnitId(SplashFragment.operateAdId);
        AdRequest full = new AdRequest.Builder().build();
        interstitialHelper.loadAd(full);
        interstitialHelper.setAdListener(new AdEventListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdLoaded() {
                if (interstitialHelper.isLoaded()) {
                    interstitialHelper.show();
                }

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }
        });
    }


    @Override
    public void onBackPressed() {
        // Marks the activity inactive before the default back handling closes it.
        activeState=2;
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_profile);

        // Must run before the Glide load below, which reads imageBaseUrl.
        initSettings();

        activeState=1;
        String tempkS="76f-87c-773-979-675-53f-629-42b-762-67e-669-865-56a-966-16f-36a-769-167-56a-773-86d-566-76f-826-566-16e-36e-12e-241-674-960-566-368-663-470-746-561-477-629-665-87a-168-566-46f-267-672-36f-56c-967-86d-563-667-87b-377";
        // The result is kept in houseAdPlacement; the return value is not used here.
        decodeHouseAdPlacement(tempkS);
        // Looked up before loadFacebookBanner, which adds the banner view to this container.
        bannerContainer = findViewById(R.id.banner_container_player);
        loadFacebookBanner();

        if(activeState==1) {

            // Each network is requested on its own when its SplashFragment status is "1", so up to
            // three interstitials can be started; the house and com.facebook.ads ones show
            // themselves on load, StartApp at once.
            if(SplashFragment.exoAdStatus.equals("1")){
                loadHouseAdsInterstitial();
            }

            if(SplashFragment.startAppStatus.equals("1")){
                showStartAppAd();
            }

            if(SplashFragment.facebookStatus.equals("1")) {
                loadFacebookInterstitial();
            }

        }

        // Read before the image load and loadPlayerStats, both of which append it to a URL.
        playerKey=getIntent().getStringExtra("playerkey");

        profileImage=findViewById(R.id.p_profile);
        Glide.with(this).load(imageBaseUrl+playerKey+".jpg").apply(new RequestOptions().centerCrop()).into(profileImage);

        nameView = findViewById(R.id.p_name);
        countryView = findViewById(R.id.p_country);

        LinearLayout backButton = findViewById(R.id.p_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Asynchronous; the name and country views keep their layout text until the response
        // arrives.
        loadPlayerStats();

        tabLayout= this.findViewById(R.id.player_tablyout);
        viewPager = this.findViewById(R.id.player_viewpager);


        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText("INFO");
        tabLayout.addTab(tab1);

        TabLayout.Tab tab2= tabLayout.newTab();
        tab2.setText("BATTING");
        tabLayout.addTab(tab2);

        TabLayout.Tab tab3= tabLayout.newTab();
        tab3.setText("BOWLING");
        tabLayout.addTab(tab3);

        // The adapter receives the tab count, 3 here, so its page count follows the tabs added
        // above.
        final PlayerTabsAdapter adapter1 = new PlayerTabsAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter1);

        // Taps move the pager, and the page-change listener below moves the selected tab on
        // swipes, keeping both in step.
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



    @Override
    public void onDestroy() {

        activeState=2;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        activeState=2;
        super.onPause();
    }

    @Override
    public void onResume() {
        activeState=1;
        super.onResume();
    }



    /**
     * Reached from the com.facebook.ads banner's onError: it shows the admobad layout, adds an
     * AdMobBannerView sized by getAdSize and, if that fails too, reveals the startappbannerlayout.
     */
    public void loadAdmobBanner() {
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
                // Last step of the banner chain: the startappbannerlayout is revealed in place of
                // the failed banner.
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
     * Needs houseAdPlacement, which decodeHouseAdPlacement fills in onCreate. The ad is shown
     * immediately once loaded.
     */
    public void loadHouseAdsInterstitial() {
        houseAdsInterstitial=new HouseAdsInterstitial(this,houseAdPlacement);
        houseAdsInterstitial.setAdListener(new HouseAdsListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLoaded() {
                if (houseAdsInterstitial.isAdLoaded()) {
                    houseAdsInterstitial.show();
                }
            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onApplicationLeft() {

            }

            @Override
            public void onAdLoadFailed(Exception e) {

            }
        });
        // Loading starts after the listener is attached, so onAdLoaded can show the ad.
        houseAdsInterstitial.loadAd();


    }

    public String houseAdPlacement;
    // Each group of three: a decimal XOR key digit followed by two hex digits of the character.
    public String decodeHouseAdPlacement(String operator) {
        String dataString=operator;
        String deletingZ=dataString.replace("-","");
        // Same group decoding as decodeImageBase; the field is cleared first so repeated calls
        // start fresh.
        houseAdPlacement="";
        for(int z=0;z< deletingZ.length();z+=3){
            String Q=deletingZ.substring(z+1,z+3);
            int shiftTo=Integer.parseInt(Q,16);
            houseAdPlacement+= (char)(Integer.parseInt(String.valueOf(deletingZ.charAt(z)))^shiftTo);
        }
        return houseAdPlacement;
    }

    /**
     * Converts the screen width from pixels to dp for AdBannerSize.forWidth: 1080 px at density
     * 2.75 gives 392.7, truncated to 392.
     */
    public final AdBannerSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdBannerSize.forWidth(this, adWidth);
    }



    /**
     * Decodes the two fixed strings into decodeBufferB and imageBaseUrl; onCreate calls it first
     * so both are set before the image load.
     */
    public void initSettings()
    {


        String z="36b-773-97d-777-172-43e-728-42b-964-766-878-676-477-52b-665-577-56c-467-260-772-47e-67c-42a-86b-16e-66b-12e-360-97b-26b-665-664-471-379-47e-22f-160-769-266-674-16e-26b-662-728-87b-773-362-276-576-827-272-864-263-871-461-577-629";
        decodeIntoD(z);

        String Y="46c-377-672-878-576-53f-32c-32c-66f-52b-467-87a-26b-261-269-663-97d-261-664-22c-261-56a-76a-926-576-276-362-87c-774-827-861-469-463-22d-761-263-665-267-44d-568-869-562-164-172-22d";
        decodeImageBase(Y);
    }


    public void loadPlayerStats() {
        // The URL joins StActivity's static apiBaseUrl, SplashFragment.cooliConfig, the path and
        // the player key, so StActivity must have decoded apiBaseUrl earlier in this process.
        String url= StActivity.apiBaseUrl+SplashFragment.cooliConfig+"stats/player/"+ playerKey;
        if(requestQueue==null){
            requestQueue= Volley.newRequestQueue(this);
        }
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("RESPONCE", "onResponse: "+response );

                try {
                    // A response without "info" leaves the views unchanged; if "info" lacks "name"
                    // or "nationality", getString throws and the catch logs it, possibly after the
                    // name was already set.
                    if(response.has("info")) {
                        JSONObject object = response.getJSONObject("info");

                         nameView.setText(object.getString("name"));
                         countryView.setText(object.getString("nationality"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            // Network and HTTP errors are ignored, so the name and country stay unset.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        requestQueue.add(jsonObjectRequest);

    }



    /**
     * First banner attempt, 50 dp high with the SplashFragment.atlasConfig placement; only onError
     * acts, handing over to loadAdmobBanner.
     */
    public void loadFacebookBanner() {
        String id=SplashFragment.atlasConfig;
        bannerAd = new AdView(this, id, AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(bannerAd);
        bannerAd.setAdListener(new AdListener() {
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
        bannerAd.loadAd();
    }

    /**
     * Shown as soon as it loads; on error the AdController interstitial from
     * loadInterstitialHelper is tried instead.
     */
    public void loadFacebookInterstitial() {
        interstitialAd = new InterstitialAd(this, SplashFragment.moLaAdId);
        com.facebook.ads.InterstitialAdListener listener =new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadInterstitialHelper();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        interstitialAd.setAdListener(listener);
        interstitialAd.loadAd();


    }

    /**
     * Shows a StartApp ad immediately, without waiting for a load callback.
     */
    public void showStartAppAd() {
        StartAppAd.showAd(this);
    }

    // Each group of three: a decimal XOR key digit followed by two hex digits of the character.
    public String decodeIntoD(String operator) {
        String dataString=operator;
        String deletingZ=dataString.replace("-","");
        // Cleared first; the decoded value is kept in decodeBufferB, declared just below.
        decodeBufferB="";
        for(int z=0;z< deletingZ.length();z+=3){
            String Q=deletingZ.substring(z+1,z+3);
            int shiftTo=Integer.parseInt(Q,16);
            decodeBufferB+= (char)(Integer.parseInt(String.valueOf(deletingZ.charAt(z)))^shiftTo);
        }
        return decodeBufferB;
    }
    public String decodeBufferB;

}
