/*
 * Shows one statistics table for a cricket series and surrounds it with ads. onCreate first
 * decodes two keys, starts up to three interstitials depending on flags held in SplashFragment,
 * and starts the banner chain: Facebook first, then AdMob, then the startappbannerlayout. It then
 * reads the series, the title and the stat type from the Intent and calls loadStats. loadStats
 * fetches JSON with Volley, turns each T20, Test and Odi entry into a six-column StatsRow, and
 * shows the rows in the RecyclerView or shows the not-found view.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.zaldaro.teamcriecketappfree.exomoonad.HouseAdsInterstitial;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdBannerSize;
import unnamed.AdEventListener;
import unnamed.AdMobAdStatus;
import unnamed.AdMobBannerView;
import unnamed.AdMobInitListener;
import unnamed.AdRequest;
import unnamed.HouseAdsListener;
import unnamed.MobileAdsInitializer;
import unnamed.SplashFragment;
import unnamed.StatsAdapter;
import unnamed.StatsRow;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public class StatsActivity extends AppCompatActivity {

    public HouseAdsInterstitial houseAdsInterstitial;
    /**
     * Filled by decodeInterstitialKey at the start of onCreate; loadHouseAdsInterstitial passes it
     * to the house-ad interstitial, so it must be set first.
     */
    public String houseAdsKey;
    public InterstitialAd interstitialAd;
    public LinearLayout bannerContainer;
    public AdView facebookBanner;
    public AdMobBannerView admobBanner;
    public FrameLayout adViewContainer;
    /**
     * Created on the first loadStats call and reused by any later request from this activity.
     */
    public RequestQueue requestQueue;
    public String seriesId, seriesName;

    /**
     * Static, so every StatsActivity instance shares it and it keeps the last "stateview" value
     * read.
     */
    public static int viewType;

    public RecyclerView statsRecycler;
    public LinearLayout progressBar, notFoundView;
    /**
     * Rows from the T20, Test and Odi arrays are appended here in that order, then handed whole to
     * the adapter.
     */
    public List<StatsRow> statsList = new ArrayList<>();

    public String stateUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);

        // Runs before the ad calls because loadHouseAdsInterstitial reads houseAdsKey, which this
        // call sets.
        decodeInterstitialKey("76f-87c-773-979-675-53f-629-42b-762-67e-669-865-56a-966-16f-36a-769-167-56a-773-86d-566-76f-826-566-16e-36e-12e-241-674-960-566-368-663-470-746-561-477-629-665-87a-168-566-46f-267-672-36f-56c-967-86d-563-667-87b-377");
        // Each interstitial network runs only when its SplashFragment flag equals "1", so none,
        // some or all three may start.
        if (SplashFragment.exoAdStatus.equals("1")) {
            loadHouseAdsInterstitial();
        }
        if (SplashFragment.startAppStatus.equals("1")) {
            showStartAppAd();
        }
        if (SplashFragment.facebookStatus.equals("1")) {
            loadFacebookInterstitial();
        }
        // Looked up before loadFacebookBanner, which adds the banner view into this container.
        bannerContainer = findViewById(R.id.banner_container_state);
        loadFacebookBanner();

        // Sets statsId, which loadStats puts into the request URL, so it must run before
        // loadStats.
        decodeStatsId();

        seriesId = getIntent().getStringExtra("statesrsid");
        seriesName = getIntent().getStringExtra("statesrsname");
        stateUrl = getIntent().getStringExtra("stateurl");
        // Defaults to 0 when the extra is absent.
        viewType = getIntent().getIntExtra("stateview", 0);

        TextView stat_series_name = findViewById(R.id.stat_seriesname);
        stat_series_name.setText(seriesName);

        ImageView backButton = findViewById(R.id.state_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView stateTitle = findViewById(R.id.statetitle);
        String title = getIntent().getStringExtra("statestitle");
        stateTitle.setText(title);

        // Codes 1 to 8 each reveal one column-header layout; 0 or any other value leaves all of
        // them hidden.
        if(viewType == 1 ){
            findViewById(R.id.smrun).setVisibility(View.VISIBLE);
        }
        else if(viewType == 2 ){
            findViewById(R.id.smwickets).setVisibility(View.VISIBLE);
        }
        else if(viewType == 3 ){
            findViewById(R.id.smfifties).setVisibility(View.VISIBLE);
        }
        else if(viewType == 4 ){
            findViewById(R.id.smhundreds).setVisibility(View.VISIBLE);
        }
        else if(viewType == 5 ){
            findViewById(R.id.smfours).setVisibility(View.VISIBLE);
        }
        else if(viewType == 6 ){
            findViewById(R.id.smsixes).setVisibility(View.VISIBLE);
        }
        else if(viewType == 7 ){
            findViewById(R.id.shscore).setVisibility(View.VISIBLE);
        }
        else if(viewType == 8 ){
            findViewById(R.id.sbball).setVisibility(View.VISIBLE);
        }

        statsRecycler = findViewById(R.id.stats_recycler);
        progressBar = findViewById(R.id.stats_progressbar);
        notFoundView = findViewById(R.id.stats_notfound);

        // The three views above must be found first, because the response callbacks change their
        // visibility.
        loadStats();

    }


    /**
     * Shows the interstitial as soon as it reports loaded; load failure, dismissal and clicks are
     * ignored.
     */
    public void loadHouseAdsInterstitial() {
        houseAdsInterstitial = new HouseAdsInterstitial(this, houseAdsKey);
        houseAdsInterstitial.setAdListener(new HouseAdsListener() {
            @Override
            public void onAdLoaded() {
                if (houseAdsInterstitial.isAdLoaded()) {
                    houseAdsInterstitial.show();
                }
            }

            @Override
            public void onAdLoadFailed(Exception e) {
            }

            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }
        });
        houseAdsInterstitial.loadAd();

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

        // The cast truncates the width in density-independent pixels: 1080 px at density 2.75
        // gives 392.7, so forWidth gets 392.
        int adWidth = (int) (adWidthPixels / density);
        return AdBannerSize.forWidth(this, adWidth);
    }

    /**
     * Second step of the banner chain, called only from the Facebook banner's onError. If this
     * banner also fails, the layout startappbannerlayout is made visible instead.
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
     * First step of the banner chain: a Facebook banner 50 dp high placed in bannerContainer. Any
     * load error passes control to loadAdmobBanner.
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


    /**
     * Shows the Facebook interstitial as soon as it loads; an error triggers no other ad.
     */
    public void loadFacebookInterstitial() {
        interstitialAd = new InterstitialAd(this, SplashFragment.moLaAdId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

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
        });
        interstitialAd.loadAd();
    }

    public void showStartAppAd() {
        StartAppAd.showAd(this);
    }

    // Releases the banners and the interstitial, which hold this activity
    @Override
    public void onDestroy() {
        if (facebookBanner != null) {
            facebookBanner.destroy();
        }
        if (admobBanner != null) {
            admobBanner.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    public void loadStats() {

        // Built by plain string joining: API base, config segment, the decoded statsId, the
        // stateurl extra, a slash, then the series id. A null part becomes the text "null".
        String state_url = StActivity.apiBaseUrl + SplashFragment.cooliConfig + statsId + stateUrl + "/" + seriesId;

        Log.e("getStateurl", stateUrl);

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, state_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    notFoundView.setVisibility(View.GONE);
                    // A missing "series-stats" object throws JSONException, which the catch below
                    // turns into the not-found view.
                    JSONObject seriesStats = response.getJSONObject("series-stats");

                    // A format's rows are used only if its array has at least one entry.
                    if (seriesStats.has("T20") && (seriesStats.getJSONArray("T20").length() > 0)) {

                        JSONArray t20JsonArray = seriesStats.getJSONArray("T20");
                        // feedHeader is a comma-separated list of key names, and its first six
                        // name the fields read into columns 0 to 5. With the header "a,b,c,d,e,f",
                        // column0 comes from each row's "a". A header with fewer than six names
                        // throws ArrayIndexOutOfBoundsException, which the JSONException handler
                        // does not catch.
                        String[] headerT20Array = seriesStats.getString("feedHeader").split(",");

                        for (int i = 0; i < t20JsonArray.length(); i++) {
                            JSONObject jsonObject = t20JsonArray.getJSONObject(i);
                            StatsRow statsRow = new StatsRow();
                            // A row that lacks any of the six keys throws JSONException, which
                            // stops parsing of all rows and formats that follow.
                            statsRow.setColumn0(jsonObject.getString(headerT20Array[0]));
                            statsRow.setColumn1(jsonObject.getString(headerT20Array[1]));
                            statsRow.setColumn2(jsonObject.getString(headerT20Array[2]));
                            statsRow.setColumn3(jsonObject.getString(headerT20Array[3]));
                            statsRow.setColumn4(jsonObject.getString(headerT20Array[4]));
                            statsRow.setColumn5(jsonObject.getString(headerT20Array[5]));
                            statsList.add(statsRow);
                        }
                    }
                    // Test rows use the same shared feedHeader and are appended after any T20
                    // rows.
                    if (seriesStats.has("Test") && (seriesStats.getJSONArray("Test").length() > 0)) {
                        JSONArray testJsonArray = seriesStats.getJSONArray("Test");
                        String[] headerTestArray = seriesStats.getString("feedHeader").split(",");

                        for (int i = 0; i < testJsonArray.length(); i++) {
                            JSONObject jsonObject = testJsonArray.getJSONObject(i);
                            StatsRow statsRow = new StatsRow();
                            statsRow.setColumn0(jsonObject.getString(headerTestArray[0]));
                            statsRow.setColumn1(jsonObject.getString(headerTestArray[1]));
                            statsRow.setColumn2(jsonObject.getString(headerTestArray[2]));
                            statsRow.setColumn3(jsonObject.getString(headerTestArray[3]));
                            statsRow.setColumn4(jsonObject.getString(headerTestArray[4]));
                            statsRow.setColumn5(jsonObject.getString(headerTestArray[5]));
                            statsList.add(statsRow);
                        }
                    }
                    // Odi rows come last and also use the shared feedHeader.
                    if (seriesStats.has("Odi") && (seriesStats.getJSONArray("Odi").length() > 0)) {
                        JSONArray odiJsonArray = seriesStats.getJSONArray("Odi");
                        String[] headerOdiArray = seriesStats.getString("feedHeader").split(",");

                        for (int i = 0; i < odiJsonArray.length(); i++) {
                            JSONObject jsonObject = odiJsonArray.getJSONObject(i);
                            StatsRow statsRow = new StatsRow();
                            statsRow.setColumn0(jsonObject.getString(headerOdiArray[0]));
                            statsRow.setColumn1(jsonObject.getString(headerOdiArray[1]));
                            statsRow.setColumn2(jsonObject.getString(headerOdiArray[2]));
                            statsRow.setColumn3(jsonObject.getString(headerOdiArray[3]));
                            statsRow.setColumn4(jsonObject.getString(headerOdiArray[4]));
                            statsRow.setColumn5(jsonObject.getString(headerOdiArray[5]));
                            statsList.add(statsRow);
                        }
                    }
                    // The adapter is built only after all three formats are parsed, so a parse
                    // error leaves the recycler without an adapter.
                    StatsAdapter statsAdapter = new StatsAdapter(StatsActivity.this, statsList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(StatsActivity.this, RecyclerView.VERTICAL, false);
                    statsRecycler.setLayoutManager(linearLayoutManager);
                    statsRecycler.setAdapter(statsAdapter);
                    progressBar.setVisibility(View.GONE);
                    notFoundView.setVisibility(View.GONE);

                    // If all three arrays are absent or empty, the list is empty and the not-found
                    // view is shown again.
                    if (statsList.size() < 1) {
                        notFoundView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse error the spinner is hidden and the not-found view is shown in
                    // place of any rows parsed so far.
                    progressBar.setVisibility(View.GONE);
                    notFoundView.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure ends the same way as an empty result: no spinner,
                // not-found view shown.
                progressBar.setVisibility(View.GONE);
                notFoundView.setVisibility(View.VISIBLE);

            }
        });

        requestQueue.add(jsonObjectRequest);


    }

    /**
     * The decoded value lands in statsId as a side effect; the returned string is ignored.
     */
    public void decodeStatsId() {
        decodeString("774-470-564-773-960-271-773-56c-86b-97a-827");
    }

    public String statsId;

    /**
     * After the dashes are removed, the text is read in groups of three characters. The first
     * character is a decimal digit, the next two are a hex byte, and each output character is that
     * byte XOR the digit: group "47a" gives 0x7a = 122, and 122 XOR 4 = 126. The length must be a
     * multiple of three and each group must start with a digit, or substring or parseInt throws.
     */
    public String decodeString(String secretstatsid) {
        String value = secretstatsid;
        int keycode = 3;
        // Reset so that a repeated call does not append to an earlier result.
        statsId = "";

        value = value.replace("-", "");

        for (int i = 0; i < value.length(); i += keycode) {

            String test1 = value.substring(i + 1, i + 1 + keycode - 1);
            String test = value.substring(i, i + 1);

            statsId += (char) (Integer.parseInt(test1, 16) ^ Integer.parseInt(test, 10));

        }

        return statsId;
    }


    /**
     * Uses the same three-character XOR decoding as decodeString but writes the result into
     * houseAdsKey.
     */
    public String decodeInterstitialKey(String intkey) {
        String value = intkey;

        int keycode = 3;
        houseAdsKey = "";
        value = value.replace("-", "");

        for (int i = 0; i < value.length(); i += keycode) {

            String test1 = value.substring(i + 1, i + 1 + keycode - 1);
            String test = value.substring(i, i + 1);

            houseAdsKey += (char) (Integer.parseInt(test1, 16) ^ Integer.parseInt(test, 10));

        }
        return houseAdsKey;

    }
}
