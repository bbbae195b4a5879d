/*
 * Shows one news story in a WebView, fetched by the id passed in the "newsid" extra. On open it
 * may start three ad networks at once, chosen by status flags in SplashFragment. Two encoded
 * strings are decoded into the house-ad placement and the base URL. The decoders set those fields
 * as a side effect, so they must run before loadHouseAds and fetchNews read them. Volley fetches
 * the story as JSON, and the first element of its "story" array is loaded as HTML. The progress
 * layout is hidden when the page finishes or the request fails.
 */
package com.zaldaro.teamcriecketappfree;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.zaldaro.teamcriecketappfree.exomoonad.HouseAdsInterstitial;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdController;
import unnamed.AdRequest;
import unnamed.HouseAdsListener;
import unnamed.AdEventListener;
import unnamed.SplashFragment;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public class NewsActivity extends AppCompatActivity{

    public WebView webView;
    public String newsId;
    public String baseUrl;
    public RequestQueue requestQueue;
    /**
     * Set only by decodeText; it stays null until that call runs.
     */
    public String houseAdPlacement;
    public AdController adManager;
    public HouseAdsInterstitial houseAdsInterstitial;
    public InterstitialAd interstitialAd;
    public String story;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        // Must come before loadHouseAds, which reads the houseAdPlacement this call fills in.
        decodeText("76f-87c-773-979-675-53f-629-42b-762-67e-669-865-56a-966-16f-36a-769-167-56a-773-86d-566-76f-826-566-16e-36e-12e-241-674-960-566-368-663-470-746-561-477-629-665-87a-168-566-46f-267-672-36f-56c-967-86d-563-667-87b-377");

        // Only the exact string "1" enables a network; the three checks are independent, so
        // several ads can start together.
        if(SplashFragment.exoAdStatus.equals("1")){
            loadHouseAds();
        }
        if(SplashFragment.startAppStatus.equals("1")) {
            showStartAppAd();
        }
        if(SplashFragment.facebookStatus.equals("1")){
            loadInterstitialAd();
        }
        // The order matters: baseUrl must be decoded and newsId read before fetchNews builds the
        // URL. A missing extra leaves newsId null, and string concatenation turns that into the
        // text "null".
        initBaseUrl();
        newsId = getIntent().getStringExtra("newsid");
        fetchNews();
        // The request is queued before webView is looked up. Volley delivers its response on the
        // main thread after onCreate returns, so webView is set by then.
        webView = findViewById(R.id.news_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        ImageView back = findViewById(R.id.news_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Installs the client that hides the progress layout and keeps link clicks inside this
        // view.
        webView.setWebViewClient(new PageWebViewClient());


    }

    /**
     * Shows the house interstitial as soon as it reports loaded; a load failure is ignored and no
     * fallback follows.
     */
    public void loadHouseAds(){
        houseAdsInterstitial = new HouseAdsInterstitial(this, houseAdPlacement);
        houseAdsInterstitial.setAdListener(new HouseAdsListener() {
            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdLoaded() {
                if(houseAdsInterstitial.isAdLoaded()){

                    houseAdsInterstitial.show();

                }

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLoadFailed(Exception e) {

            }
        });
        houseAdsInterstitial.loadAd();
    }

    public void initBaseUrl(){
        decodeBaseUrl("860-571-175-979-477-43e-12e-52a-26f-869-575-575-97a-22c-566-476-26b-566-466-277-379-973-826-261-867-36e-827-261-577-26b-261-664-772-77d-17b-32e-564-26c-460-476-867-46d-763-728-36d-366-176-370-12e-460-663-470-564-66f-66a-774-528-26a-377-469-16d-52a");

    }



    public void fetchNews(){
        // The queue is created lazily on the first fetch and reused afterwards.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        String url = baseUrl + newsId;
        Log.e("newdddd", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("aaa", response.toString());

                try {
                    // A missing "story" key or an empty array throws JSONException; the error is
                    // only printed, and nothing else is shown.
                    JSONArray jsonArray = response.getJSONArray("story");
                    story = jsonArray.getString(0);
                    // Passing null as the base URL means relative links in the story HTML have
                    // nothing to resolve against.
                    webView.loadDataWithBaseURL(null,story,"text/html","utf-8",null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No story comes, so the loading ends.
                findViewById(R.id.newsdeteil_progressbar).setVisibility(View.GONE);
            }
        });


        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Hides the progress layout whenever any page finishes, including pages opened from links.
     */
    public class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            LinearLayout progresslayout = findViewById(R.id.newsdeteil_progressbar);
            progresslayout.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link in this same view and returns true, so the system does not hand it
            // to a browser.
            view.loadUrl(url);


            return true;
        }


    }

    /**
     * Unlike MainActivity, there is no loading dialog here and dismissal does nothing, so the user
     * simply returns to the story.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this,
                SplashFragment.moLaAdId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to the other ad network
                initAdManager();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);

        interstitialAd.loadAd();
    }

    /**
     * Fallback used when the interstitial errors; every event except load is ignored.
     */
    public void initAdManager(){
        adManager = new AdController(this);
        adManager.setAdUnitId(SplashFragment.operateAdId);
        adManager.loadAd(
                new AdRequest.Builder()
                        .build()
        );
        adManager.setAdListener(
                new AdEventListener() {

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdLoaded() {
                        if(adManager.isLoaded()) {
                            adManager.show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }
                }
        );
    }

    public void showStartAppAd(){
        // Shown right away with no load step or callback.
        StartAppAd.showAd(this);
    }

    // Releases the interstitial, so it neither holds nor shows over a finished activity
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    // Each group of three characters is a decimal XOR key followed by two hex digits.
    public String decodeText(String text){
        // Hyphens only separate groups; removing them puts each group at i, i+1 and i+2. A length
        // that is not a multiple of three makes substring throw, and a non-digit key makes
        // parseInt throw.
        text = text.replace("-","");
        int i =0;
        // The field is reset first so that calling this again replaces the old result instead of
        // appending to it.
        houseAdPlacement = "";
        while(i < text.length()){
            String code = text.substring(i + 1, i + 3);
            houseAdPlacement = houseAdPlacement + (char) (Integer.parseInt(code, 16) ^ Integer.parseInt(String.valueOf(text.charAt(i))));
            i = i + 3;

        }

        return houseAdPlacement;
    }

    // Same encoding as decodeText, stored into baseUrl.
    public String decodeBaseUrl(String text){
        // Clears the hyphens so that each key digit falls at an index that is a multiple of three.
        text = text.replace("-","");
        int i =0;
        // Resetting baseUrl here makes initBaseUrl safe to call more than once.
        baseUrl = "";
        while(i < text.length()){
            String code = text.substring(i + 1, i + 3);
            baseUrl = baseUrl + (char) (Integer.parseInt(code, 16) ^ Integer.parseInt(String.valueOf(text.charAt(i))));
            i = i + 3;

        }

        return baseUrl;
    }
}
