/*
 * Shows one team's squad for the current live match, with two buttons to switch teams, and fills
 * its ad slots through fallback chains. onCreateView binds views, starts the banner chain and,
 * after 500 ms, decodes a stored path piece and calls loadSquad; each team click shows an
 * interstitial, sets selectedTeam and reloads. loadSquad builds its URL from shared static values,
 * decodedText and the match id, fetches JSON through Volley and rebuilds players for the selected
 * team. Banners go Facebook, then AdMobBannerView, then a StartApp layout; interstitials go
 * Facebook, then AdController, then StartApp.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.zaldaro.teamcriecketappfree.LiveActivity;
import com.zaldaro.teamcriecketappfree.R;
import com.zaldaro.teamcriecketappfree.StActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveSquadFragment extends Fragment {

    /**
     * Created on the first loadSquad call that has an activity, then reused for every later
     * request.
     */
    public RequestQueue requestQueue;
    public View rootView;
    public RecyclerView squadRecycler;
    /**
     * Rows for the selected team only, squad ids first and bench ids after; passed to the adapter
     * built in loadSquad and cleared at the start of each successful response.
     */
    public List<Player> players = new ArrayList<>();
    /**
     * Scratch slot reused by all four parsing loops; it only holds the row being built and means
     * nothing between responses.
     */
    public Player currentPlayer;
    /**
     * Set only by the team 1 squad loop; the other three loops keep their id in a local variable.
     */
    public String currentPlayerId;
    public Button team1Button, team2Button;
    /**
     * Either 1 or 2: set to 1 in onCreateView and by each button click, and read by loadSquad's
     * response to pick which team's arrays are parsed. Any other value leaves the list empty.
     */
    public int selectedTeam;

    /**
     * progressBar covers the first load and progressBar2 each team switch; loadSquad hides both on
     * every outcome, and notFoundLayout is shown only after a network or parse error.
     */
    public LinearLayout progressBar, progressBar2, notFoundLayout;

    /**
     * Must be found in onCreateView before showFacebookBanner runs, because that method adds the
     * banner view to it.
     */
    public LinearLayout bannerContainer;

    public com.facebook.ads.AdView facebookAdView;

    public com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * Interstitial fallback, replaced by a new instance on every loadHelperAd call.
     */
    public AdController helper;
    public FrameLayout adViewContainer;
    public AdMobBannerView banner;

    /**
     * Second step of the interstitial chain, reached when the Facebook interstitial reports an
     * error. The ad is shown as soon as it reports loaded, and a load failure falls through to
     * showStartApp, the last step.
     */
    public void loadHelperAd() {
        helper = new AdController(getActivity());
        helper.setAdUnitId(SplashFragment.operateAdId);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        helper.loadAd(adRequest);
        helper.setAdListener(new AdEventListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                showStartApp();
            }

            @Override
            public void onAdLoaded() {
                // isLoaded is checked again so show is only called on a helper that reports a
                // loaded ad.
                if(helper.isLoaded()){
                    helper.show();
                }
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdImpression() {

            }

        });
    }


    /**
     * Second step of the banner chain, called from the Facebook banner's onError. It makes the
     * admob layout visible up front, adds a new banner sized to the screen width to
     * ad_view_container, and on failure reveals the StartApp banner layout as well.
     */
    public void showAdMobBanner() {
        LinearLayout l1 = rootView.findViewById(R.id.admobad);
        l1.setVisibility(View.VISIBLE);

        // The initialization result is ignored; the banner is created and loaded right after this
        // call without waiting for the callback.
        MobileAdsInitializer.initialize(getActivity(), new AdMobInitListener() {
            @Override
            public void onInitializationComplete(AdMobAdStatus initializationStatus) {

            }
        });


        adViewContainer = rootView.findViewById(R.id.ad_view_container);

        // Initialize and add the mediation ad view to the container.
        banner = new AdMobBannerView(getContext());
        banner.setAdUnitId(SplashFragment.moonConfig);
        adViewContainer.addView(banner);


        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");


        // Create a request to load mediation ads.
        AdRequest adRequest = adRequestBuilder.build();

        // Set the banner's AdSize
        AdBannerSize adSize = buildAdSize();
        // The size is set before loadAd so the request uses the full-width size from buildAdSize.
        banner.setAdSize(adSize);
        // Load the ad.
        banner.loadAd(adRequest);


        // Set the banner's AdListener
        banner.setAdListener(new AdEventListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                //layout for Startapp Banner
                LinearLayout l1 = rootView.findViewById(R.id.startappbannerlayout);
                // Last step of the banner chain; the admob layout made visible earlier is not
                // hidden here.
                l1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {

                //layout for the AdMob banner
                LinearLayout l1 = rootView.findViewById(R.id.admobad);
                l1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {


            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdImpression() {

            }
        });

    }

    /**
     * Builds the banner AdSize from the screen width.
     */
    public final AdBannerSize buildAdSize() {
        //  Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Pixels divided by density give the width in dp that forWidth expects; 1080 px at density
        // 3.0 gives 360, and the cast drops fractions, so 1080 px at 2.625 gives 411.
        int adWidth = (int) (adWidthPixels / density);

        return AdBannerSize.forWidth(getContext(), adWidth);
    }



    /**
     * Fills decodedText from the fixed dashed string; the return value of decode is dropped
     * because loadSquad reads the field. It runs in onCreateView and again just before the delayed
     * first loadSquad.
     */
    public void decodeText() {

        String a = "76a-869-87c-764-76f-32c";

        decode(a);


    }


    public String decodedText;

    /**
     * Removes the dashes, then reads the rest in groups of three: the first character is a
     * one-digit decimal key and the next two are a hex byte, and each output character is that
     * byte XOR the key. For example a group "341" gives 0x41 = 65, and 65 XOR 3 = 66, the
     * character 'B'. The length without dashes must be a multiple of three and every key a digit
     * 0-9, or substring or parseInt throws.
     */
    public String decode(String t) {
        String ks = t.replace("-", "");
        // Reset so that repeated calls replace decodedText instead of appending to it.
        // loadSquad puts this value into the request URL.
        decodedText = "";
        for (int i = 0; i < ks.length(); i = i + 3) {
            int c = Integer.parseInt(ks.substring(i + 1, i + 3), 16);
            decodedText = decodedText + (char) (c ^ Integer.parseInt(String.valueOf(ks.charAt(i))));
        }
        return decodedText;
    }




    /**
     * First step of the banner chain. Without an activity it returns before any view is made;
     * otherwise it adds a 50-dp-high Facebook banner to bannerContainer and loads it, and only
     * onError acts, handing over to showAdMobBanner.
     */
    public void showFacebookBanner() {

        if (getActivity() == null) {
            return;
        }

                //here is the placement id of facebook add
                String bannerAdPlacementID = SplashFragment.atlasConfig;

                //declare banner add
                facebookAdView = new com.facebook.ads.AdView(getActivity(), bannerAdPlacementID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                //Add it to the linear layout
                bannerContainer.addView(facebookAdView);

                facebookAdView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                        showAdMobBanner();
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                });

                //lets begin
                facebookAdView.loadAd();




    }


    /**
     * First step of the interstitial chain, run on every team button click. Each call builds a new
     * interstitial from the placement id in SplashFragment.moLaAdId, shows it once loaded and, on
     * error, moves on to loadHelperAd.
     */
    public void showFacebookInterstitialAd() {




                interstitialAd = new com.facebook.ads.InterstitialAd(getActivity(), SplashFragment.moLaAdId);

                // declare facebook interstitial call back
                com.facebook.ads.InterstitialAdListener adListener = new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                        loadHelperAd();
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        //show the addd when it is loaded
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                };

                //load the ad
                interstitialAd.setAdListener(adListener);
                interstitialAd.loadAd();


    }


    /**
     * Last step of the interstitial chain, reached from the helper's onAdFailedToLoad.
     */
    public void showStartApp() {

        StartAppAd.showAd(getActivity());

    }




    /**
     * Fetches the match JSON and rebuilds the list for selectedTeam. The URL concatenates
     * StActivity.apiBaseUrl, SplashFragment.cooliConfig, decodedText and LiveActivity.matchId, so
     * decodedText must be filled first; a still-null field would be inserted as the text "null".
     * Without an activity it returns before anything is queued.
     */
    public void loadSquad() {
        String url = StActivity.apiBaseUrl + SplashFragment.cooliConfig + decodedText + LiveActivity.matchId;


        if (getActivity() == null) {
            return;
        }
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }

        // Volley delivers both listeners on the main thread, so they can change views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("gj", response);
                        try {
                            notFoundLayout.setVisibility(View.GONE);
                            // Cleared before parsing so that switching teams replaces the previous
                            // team's rows instead of adding to them; a shown list is told at once.
                            players.clear();
                            if (squadRecycler.getAdapter() != null) {
                                squadRecycler.getAdapter().notifyDataSetChanged();
                            }
                            JSONObject jsonObject = new JSONObject(response);
                            // Team 1's short name labels its button on every response, whichever
                            // team is selected; its arrays are parsed only when selectedTeam is 1
                            // and a top-level players array exists.
                            if (jsonObject.has("team1")) {
                                JSONObject team1Object = jsonObject.getJSONObject("team1");
                                String team1Id = team1Object.getString("id");
                                String team1Name = team1Object.getString("name");
                                String team1ShortName = team1Object.getString("s_name");
                                team1Button.setText(team1ShortName);
                                if (selectedTeam == 1) {
                                    if (jsonObject.has("players")) {
                                        JSONArray playersArray = jsonObject.getJSONArray("players");
                                        // squad and squad_bench hold player ids that are looked up
                                        // in the top-level players array; a missing key throws and
                                        // ends in the catch block.
                                        JSONArray squadSquadArray = team1Object.getJSONArray("squad");
                                        JSONArray squadBenchArray = team1Object.getJSONArray("squad_bench");
                                        // For each id every players entry is scanned; a match sets
                                        // name, id and role (the last match wins if several share
                                        // the id), and the Player is added even with no match,
                                        // then with no setter called. For example speciality
                                        // "Batsman" with role "Captain" gives the role "Batsman
                                        // Captain", and without a role key just "Batsman".
                                        for (int i = 0; i < squadSquadArray.length(); i++) {
                                            currentPlayer = new Player();
                                            currentPlayerId = squadSquadArray.getString(i);
                                            for (int j = 0; j < playersArray.length(); j++) {
                                                JSONObject jsonPlayerObj = playersArray.getJSONObject(j);
                                                if (jsonPlayerObj.getString("id").equals(currentPlayerId)) {
                                                    currentPlayer.setName(jsonPlayerObj.getString("f_name"));
                                                    currentPlayer.setId(jsonPlayerObj.getString("id"));
                                                    if (jsonPlayerObj.has("role")) {
                                                        currentPlayer.setRole(jsonPlayerObj.getString("speciality") + " " + jsonPlayerObj.getString("role"));
                                                    } else {
                                                        currentPlayer.setRole(jsonPlayerObj.getString("speciality"));
                                                    }
                                                }
                                            }
                                            players.add(currentPlayer);
                                        }

                                        // Bench players are appended after the squad players, so
                                        // the list order is squad first, then bench.
                                        for (int i = 0; i < squadBenchArray.length(); i++) {
                                            currentPlayer = new Player();
                                            String playerId = squadBenchArray.getString(i);
                                            for (int j = 0; j < playersArray.length(); j++) {
                                                JSONObject jsonPlayerObj = playersArray.getJSONObject(j);
                                                if (jsonPlayerObj.getString("id").equals(playerId)) {
                                                    currentPlayer.setName(jsonPlayerObj.getString("f_name"));
                                                    currentPlayer.setId(jsonPlayerObj.getString("id"));
                                                    if (jsonPlayerObj.has("role")) {
                                                        currentPlayer.setRole(jsonPlayerObj.getString("speciality") + " " + jsonPlayerObj.getString("role"));
                                                    } else {
                                                        currentPlayer.setRole(jsonPlayerObj.getString("speciality"));
                                                    }
                                                }
                                            }
                                            players.add(currentPlayer);
                                        }

                                    }
                                }
                            }

                            // Same parsing as team 1, for team 2 under selectedTeam 2; both blocks
                            // run on every response, so both buttons always get their labels.
                            if (jsonObject.has("team2")) {
                                JSONObject team2Object = jsonObject.getJSONObject("team2");
                                String team2Id = team2Object.getString("id");
                                String team2Name = team2Object.getString("name");
                                String team2ShortName = team2Object.getString("s_name");
                                team2Button.setText(team2ShortName);
                                if (selectedTeam == 2) {
                                    if (jsonObject.has("players")) {
                                        JSONArray squadArray = team2Object.getJSONArray("squad");
                                        JSONArray squadBenchArray = team2Object.getJSONArray("squad_bench");
                                        JSONArray playersArray = jsonObject.getJSONArray("players");
                                        for (int i = 0; i < squadArray.length(); i++) {
                                            currentPlayer = new Player();
                                            String playerId = squadArray.getString(i);
                                            for (int j = 0; j < playersArray.length(); j++) {
                                                JSONObject jsonPlayerObj = playersArray.getJSONObject(j);
                                                if (jsonPlayerObj.getString("id").equals(playerId)) {
                                                    currentPlayer.setName(jsonPlayerObj.getString("f_name"));
                                                    currentPlayer.setId(jsonPlayerObj.getString("id"));
                                                    if (jsonPlayerObj.has("role")) {
                                                        currentPlayer.setRole(jsonPlayerObj.getString("speciality") + " " + jsonPlayerObj.getString("role"));
                                                    } else {
                                                        currentPlayer.setRole(jsonPlayerObj.getString("speciality"));
                                                    }
                                                }
                                            }
                                            players.add(currentPlayer);
                                        }

                                        for (int i = 0; i < squadBenchArray.length(); i++) {
                                            currentPlayer = new Player();
                                            String playerId = squadBenchArray.getString(i);
                                            for (int j = 0; j < playersArray.length(); j++) {
                                                JSONObject jsonPlayerObj = playersArray.getJSONObject(j);
                                                if (jsonPlayerObj.getString("id").equals(playerId)) {
                                                    currentPlayer.setName(jsonPlayerObj.getString("f_name"));
                                                    currentPlayer.setId(jsonPlayerObj.getString("id"));
                                                    if (jsonPlayerObj.has("role")) {
                                                        currentPlayer.setRole(jsonPlayerObj.getString("speciality") + " " + jsonPlayerObj.getString("role"));
                                                    } else {
                                                        currentPlayer.setRole(jsonPlayerObj.getString("speciality"));
                                                    }
                                                }
                                            }
                                            players.add(currentPlayer);
                                        }
                                    }
                                }
                            }

                            // A new adapter and layout manager are set on every successful
                            // response; if the fragment has lost its activity this is skipped and
                            // the cleared list stays as it is.
                            if (getActivity() != null) {
                                SquadAdapter squadAdapter = new SquadAdapter(getActivity(), players);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                squadRecycler.setLayoutManager(layoutManager);
                                squadRecycler.setAdapter(squadAdapter);
                                squadAdapter.notifyDataSetChanged();
                            }
                            progressBar.setVisibility(View.GONE);

                            // progressBar hides at once, while progressBar2, shown by a team
                            // click, hides only after 500 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar2.setVisibility(View.GONE);
                                }
                            }, 500);

                        } catch (JSONException e) {
                            // Any missing key or malformed JSON ends here: both progress bars
                            // are hidden and the not-found layout is shown.
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            progressBar2.setVisibility(View.GONE);
                            notFoundLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            // Network and HTTP errors end like a parse error: both spinners hide and the not-found
            // layout shows. players is not cleared here, so it keeps the rows from the last good
            // response.
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                progressBar2.setVisibility(View.GONE);
                notFoundLayout.setVisibility(View.VISIBLE);
            }
        });
        requestQueue.add(stringRequest);

    }


    /**
     * Order matters here: bannerContainer is found before showFacebookBanner adds to it, and
     * decodeText runs before any loadSquad reads decodedText. The first load waits 500 ms on a
     * Handler.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        selectedTeam = 1;
        rootView = inflater.inflate(R.layout.fragment_live_squad, container, false);

        bannerContainer = rootView.findViewById(R.id.banner_container_squad);

        showFacebookBanner();

        decodeText();
        squadRecycler = rootView.findViewById(R.id.squad_recycler);
        team1Button = rootView.findViewById(R.id.squad_team1_btn);
        team2Button = rootView.findViewById(R.id.squad_team2_btn);

        progressBar = rootView.findViewById(R.id.live_squad_progressbar);
        notFoundLayout = rootView.findViewById(R.id.live_squad_notfound);
        progressBar2 = rootView.findViewById(R.id.live_squad_progressbar2);

        // Each click shows an interstitial, marks team 1 as selected, swaps the active and
        // inactive button styles, shows progressBar2 and reloads; loadSquad's callbacks hide
        // progressBar2 again.
        team1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFacebookInterstitialAd();
                selectedTeam = 1;
                team1Button.setTextColor(getResources().getColor(R.color.white));
                team2Button.setTextColor(getResources().getColor(R.color.textcolor));
                team1Button.setBackgroundResource(R.drawable.left_active_btn);
                team2Button.setBackgroundResource(R.drawable.right_deactive_btn);
                progressBar2.setVisibility(View.VISIBLE);
                loadSquad();
            }
        });

        // Mirror of the team 1 handler for team 2, with the styles swapped the other way.
        team2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFacebookInterstitialAd();
                selectedTeam = 2;
                team1Button.setTextColor(getResources().getColor(R.color.textcolor));
                team2Button.setTextColor(getResources().getColor(R.color.white));
                team1Button.setBackgroundResource(R.drawable.left_deactive_btn);
                team2Button.setBackgroundResource(R.drawable.right_active_button);
                progressBar2.setVisibility(View.VISIBLE);
                loadSquad();
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() { //This method will be executed once the timer is over
                decodeText();
                loadSquad();
            }
        }, 500);

        return rootView;
    }

}
