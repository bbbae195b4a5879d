/*
 * Shows team rankings for three match formats (formatType 1, 2 and 3) in a RecyclerView, loaded as
 * JSON with a Volley GET request. initEncodedUrls() fills teamUrl and imageBaseUrl, and
 * loadRankings() reads both fields, so it must run first. Each format button stores its
 * formatType, restyles the three buttons, shows the progress layout and calls loadRankings(). The
 * response handler reads formatType when the response arrives, not when the request was sent. The
 * ODI button can also request interstitial ads, depending on flags held in SplashFragment.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.zaldaro.teamcriecketappfree.R;
import com.zaldaro.teamcriecketappfree.exomoonad.HouseAdsInterstitial;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public class TeamRankFragment extends Fragment {

    public List<TeamRankItem> teamList = new ArrayList<>();
    public TeamAdapter teamAdapter;
    public RecyclerView rankList;
    public LinearLayout progressBar;
    public int formatType;
    public TextView testButton, odiButton, t20Button;
    public RequestQueue requestQueue;
    public LinearLayout notFoundLayout;
    public String imageBaseUrl;
    public String adUnitId;
    public String teamUrl;
    public HouseAdsInterstitial houseAdsInterstitial;
    public InterstitialAd interstitialAd;
    public AdController bannerAd;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Fills teamUrl and imageBaseUrl before anything can call loadRankings(), including the
        // delayed first load posted at the end of this method.
        initEncodedUrls();

        // 1 selects the "TEST" block of the response, 2 selects "ODI" and 3 selects "T20".
        formatType = 1;
        View view = inflater.inflate(R.layout.fragment_rank_team, container, false);



        //initializing views
        decodeAdUnitId("76f-87c-773-979-675-53f-629-42b-762-67e-669-865-56a-966-16f-36a-769-167-56a-773-86d-566-76f-826-566-16e-36e-12e-241-674-960-566-368-663-470-746-561-477-629-665-87a-168-566-46f-267-672-36f-56c-967-86d-563-667-87b-377");
        // Here progressBar is a LinearLayout, so its visibility is toggled as a whole rather than
        // given a progress value.
        progressBar = view.findViewById(R.id.rteam_progressbar);
        notFoundLayout = view.findViewById(R.id.rteam_notfound);
        rankList = view.findViewById(R.id.rteam_recycler);


        // The adapter is only built while getActivity() is non-null; loadRankings() makes the same check
        // before it touches teamAdapter.
        if (getActivity() != null) {
            teamAdapter = new TeamAdapter(getActivity(), teamList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rankList.setLayoutManager(linearLayoutManager);
            rankList.setAdapter(teamAdapter);

        }

        //test button initialize
        testButton = view.findViewById(R.id.rteam_testbtn);
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The encoded inputs are constants, so this produces the same two strings each
                // time; it only guarantees the fields are set before the request.
                initEncodedUrls();
                formatType = 1;

                testButton.setBackgroundResource(R.drawable.submenu_active);
                odiButton.setBackgroundResource(R.drawable.submenu_deactive);
                t20Button.setBackgroundResource(R.drawable.submenu_deactive);

                testButton.setTextColor(getResources().getColor(R.color.white));
                odiButton.setTextColor(getResources().getColor(R.color.textcolor));
                t20Button.setTextColor(getResources().getColor(R.color.textcolor));

                // The progress layout is hidden again by both the success and the error paths of
                // loadRankings().
                progressBar.setVisibility(View.VISIBLE);
                loadRankings();
            }
        });

        //odi button
        odiButton = view.findViewById(R.id.rteam_odibtn);
        odiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each flag must equal "1" to trigger its ad. The three checks are independent, so
                // one tap can request up to three ads. The ranking load below goes ahead whatever
                // the ads do.
                if (SplashFragment.exoAdStatus.equals("1")){
                    // The house interstitial uses adUnitId, which onCreateView decoded before this
                    // listener could run.
                    loadHouseAd();

                }





                if (SplashFragment.startAppStatus.equals("1")){
                    showStartAppAd();
                }



                if (SplashFragment.facebookStatus.equals("1")){
                    loadInterstitialAd();
                }



                // From here on the ODI handler matches the TEST and T20 handlers, with formatType
                // 2 and the ODI button styled as active.
                initEncodedUrls();
                formatType = 2;

                testButton.setBackgroundResource(R.drawable.submenu_deactive);
                odiButton.setBackgroundResource(R.drawable.submenu_active);
                t20Button.setBackgroundResource(R.drawable.submenu_deactive);

                testButton.setTextColor(getResources().getColor(R.color.textcolor));
                odiButton.setTextColor(getResources().getColor(R.color.white));
                t20Button.setTextColor(getResources().getColor(R.color.textcolor));

                progressBar.setVisibility(View.VISIBLE);
                loadRankings();

            }
        });

        //t20 button
        t20Button = view.findViewById(R.id.rteam_t20btn);
        t20Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initEncodedUrls();
                formatType = 3;

                testButton.setBackgroundResource(R.drawable.submenu_deactive);
                odiButton.setBackgroundResource(R.drawable.submenu_deactive);
                t20Button.setBackgroundResource(R.drawable.submenu_active);

                testButton.setTextColor(getResources().getColor(R.color.textcolor));
                odiButton.setTextColor(getResources().getColor(R.color.textcolor));
                t20Button.setTextColor(getResources().getColor(R.color.white));

                progressBar.setVisibility(View.VISIBLE);
                loadRankings();
            }
        });

        // The first load is delayed by 500 ms and always uses formatType 1. The posted task still
        // runs after the view is gone, and loadRankings() then does nothing if getActivity() is null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Decodes again right before the first request, which uses formatType 1 as set
                // earlier in onCreateView.
                initEncodedUrls();
                loadRankings();
            }
        }, 500);




        return view;
    }




    /**
     * Decodes into imageBaseUrl with the same scheme as decodeAdUnitId and decodeTeamUrl; only the
     * field written differs. After the dashes are removed, every group of three characters is one
     * output char: a single key digit, then two hex digits. Example: "341" gives 0x41 = 65, and 65
     * XOR 3 = 66, which is 'B'. The field is reset to "" and then built up in place, so it holds a
     * partial value while the loop runs.
     */
    public String decodeImageBaseUrl(String encodedUrl) {

        String url;
        char c;
        int k;

        url = encodedUrl;

        url = url.replace("-", "");

        imageBaseUrl = "";

        // The stripped length must be a multiple of 3. Otherwise the final substring(i + 1, i + 3)
        // throws StringIndexOutOfBoundsException.
        for (int i = 0; i < url.length(); i += 3) {

            // Reads the two hex digits after the key, giving a value from 0 to 255.
            c = (char) Integer.parseInt(url.substring(i + 1, i + 3), 16);

            // The key is one decimal digit, 0 to 9. Any other character there throws
            // NumberFormatException.
            k = Integer.parseInt(String.valueOf(url.charAt(i)));

            // XOR with a key below 10 changes only the low four bits of the char.
            c ^= k;

            imageBaseUrl += Character.toString(c);
        }

        return imageBaseUrl;
    }

    /**
     * Same decoding as decodeImageBaseUrl, stored in adUnitId. loadHouseAd() passes that field to
     * HouseAdsInterstitial.
     */
    public String decodeAdUnitId(String encodedUrl) {

        String url;
        char c;
        int k;

        url = encodedUrl;

        url = url.replace("-", "");

        adUnitId = "";

        for (int i = 0; i < url.length(); i += 3) {

            c = (char) Integer.parseInt(url.substring(i + 1, i + 3), 16);

            k = Integer.parseInt(String.valueOf(url.charAt(i)));

            c ^= k;

            adUnitId += Character.toString(c);
        }

        return adUnitId;
    }


    /**
     * Same decoding as decodeImageBaseUrl, stored in teamUrl. loadRankings() uses that field as
     * the request URL.
     */
    public String decodeTeamUrl(String encodedUrl) {

        String url;
        char c;
        int k;

        url = encodedUrl;

        url = url.replace("-", "");

        teamUrl = "";

        for (int i = 0; i < url.length(); i += 3) {

            c = (char) Integer.parseInt(url.substring(i + 1, i + 3), 16);

            k = Integer.parseInt(String.valueOf(url.charAt(i)));

            c ^= k;

            teamUrl += Character.toString(c);
        }

        return teamUrl;
    }

    /**
     * The interstitial listener's onError calls this as a fallback. Each call makes a new
     * AdController with SplashFragment.operateAdId and replaces bannerAd.
     */
    public void loadBannerAd() {
        bannerAd = new AdController(getActivity());
        bannerAd.setAdUnitId(SplashFragment.operateAdId);
        bannerAd.loadAd(new AdRequest.Builder().build());

        bannerAd.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown only if the controller reports it as loaded. The other callbacks
                // below do nothing.
                if (getBannerAd().isLoaded()) {
                    getBannerAd().show();
                }
            }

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
            public void onAdImpression() {

            }
        });


    }


    /**
     * The anonymous listener above reads the ad through this getter, so it gets whatever bannerAd
     * holds when the callback runs.
     */
    private AdController getBannerAd() {
        return bannerAd;
    }




    /**
     * Listener for the interstitial made in loadInterstitialAd(). A load error falls back to
     * loadBannerAd(), and a successful load shows the ad at once.
     */
    private class AdListener implements InterstitialAdListener {


        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {

        }

        @Override
        public void onError(Ad ad, AdError adError) {
            loadBannerAd();
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Shows the instance held in the interstitialAd field when the callback runs. A later
            // call to loadInterstitialAd() replaces that field.
            getInterstitialAd().show();
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }


    /**
     * Builds a new HouseAdsInterstitial on each call. The listener is attached before loadAd(), so
     * the ad can be shown from onAdLoaded.
     */
    public void loadHouseAd() {

        houseAdsInterstitial = new HouseAdsInterstitial(getActivity(),adUnitId);
        houseAdsInterstitial.setAdListener(new HouseAdsListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad only after it reports itself as loaded. Failures, clicks and
                // dismissals are ignored.
                if (houseAdsInterstitial.isAdLoaded()) {
                    houseAdsInterstitial.show();
                }
            }

            @Override
            public void onAdLoadFailed(Exception e) {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdDismissed() {

            }
        });

        houseAdsInterstitial.loadAd();

    }

    /**
     * Does nothing while the fragment has no activity. Otherwise it replaces interstitialAd with a
     * new ad built from SplashFragment.moLaAdId and starts loading it.
     */
    public void loadInterstitialAd() {
        if (getActivity() != null) {
            interstitialAd = new InterstitialAd(getActivity(),SplashFragment.moLaAdId);
            interstitialAd.setAdListener(new AdListener());
            interstitialAd.loadAd();
        }
    }

    private InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }


    /**
     * Shows an interstitial right away. This class has no separate load step for it.
     */
    public void showStartAppAd() {
        StartAppAd.showAd(getActivity());
    }

    /**
     * Sets teamUrl and imageBaseUrl. loadRankings() needs both: the first as its URL and the
     * second to build each team's image URL.
     */
    public void initEncodedUrls() {           //deencoding the url

        decodeTeamUrl( "961-672-276-878-87b-43e-827-42b-66b-465-878-171-675-52b-764-270-66f-566-466-97c-379-872-12f-665-56a-865-22d-467-371-46d-566-664-772-379-57f-72a-564-866-561-577-56a-76e-96d-42b-576-377-667-470-370-22d-87a-160-36d-368-76e-967-463-42b");
       decodeImageBaseUrl("26a-672-571-676-477-43e-42b-629-160-272-36a-22c-566-775-861-764-86a-376-278-278-52b-665-36c-16c-629-465-52a-36f-560-760-465-566-27b-12e-66f-66b-667-86f-663-271-32c-660-16d-465-364-370-42b-571-560-465-26f-25d");

    }


    /**
     * Runs only while the fragment has an activity, which also keeps teamAdapter from being used
     * before onCreateView has built it.
     */
    public void loadRankings() {

        if (getActivity() != null) {
            // The queue is created on the first call and reused by every later load.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getActivity());
            }

            String serverURL = teamUrl;

            // GET request with no body. Volley delivers both listeners on the main thread, so they
            // can touch views directly.
            JsonObjectRequest teamRankRequest = new JsonObjectRequest(Request.Method.GET, serverURL, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Clears the old rows before parsing, so a failure part-way leaves only
                        // the rows added before the error.
                        notFoundLayout.setVisibility(View.GONE);
                        teamList.clear();
                        teamAdapter.notifyDataSetChanged();
                        // If "Team" is missing, a JSONException is thrown and the catch below
                        // shows the not-found layout.
                        JSONObject teamObject = response.getJSONObject("Team");

                        if (formatType == 1) {
                            // If this format's key is missing, the list stays empty and the
                            // not-found layout stays hidden.
                            if (teamObject.has("TEST")) {
                                JSONArray testArray = teamObject.getJSONObject("TEST").getJSONArray("teamCurrentRanks");

                                for (int i = 0; i < testArray.length(); i++) {
                                    JSONObject currentObject = testArray.getJSONObject(i);
                                    TeamRankItem item = new TeamRankItem();
                                    item.setRank(currentObject.getString("currentRank"));
                                    // Example: id "5" gives imageBaseUrl + "5.jpg".
                                    item.setImageUrl(getImageBaseUrl() + currentObject.getString("id") + ".jpg");
                                    item.setName(currentObject.getString("name"));
                                    item.setRating(currentObject.getString("currentRating"));
                                    item.setPoints(currentObject.getString("currentPoints"));
                                    // The label is built here, so the adapter receives the
                                    // finished text.
                                    item.setMatches("Matches: " + currentObject.getString("matches"));

                                    teamList.add(item);
                                    // The adapter is notified after every row, so an array of 10
                                    // teams triggers 10 full refreshes.
                                    teamAdapter.notifyDataSetChanged();
                                }

                            }
                        } else if (formatType == 2) {
                            if (teamObject.has("ODI")) {
                                JSONArray testArray = teamObject.getJSONObject("ODI").getJSONArray("teamCurrentRanks");

                                for (int i = 0; i < testArray.length(); i++) {
                                    JSONObject currentObject = testArray.getJSONObject(i);
                                    TeamRankItem item = new TeamRankItem();
                                    item.setRank(currentObject.getString("currentRank"));
                                    item.setImageUrl(getImageBaseUrl() + currentObject.getString("id") + ".jpg");
                                    item.setName(currentObject.getString("name"));
                                    item.setRating(currentObject.getString("currentRating"));
                                    item.setPoints(currentObject.getString("currentPoints"));
                                    item.setMatches("Matches: " + currentObject.getString("matches"));

                                    teamList.add(item);
                                    teamAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if (formatType == 3) {
                            if (teamObject.has("T20")) {
                                JSONArray t20Array = teamObject.getJSONObject("T20").getJSONArray("teamCurrentRanks");

                                for (int i = 0; i < t20Array.length(); i++) {
                                    JSONObject currentObject = t20Array.getJSONObject(i);
                                    TeamRankItem item = new TeamRankItem();
                                    item.setRank(currentObject.getString("currentRank"));
                                    item.setImageUrl(getImageBaseUrl() + currentObject.getString("id") + ".jpg");
                                    item.setName(currentObject.getString("name"));
                                    item.setRating(currentObject.getString("currentRating"));
                                    item.setPoints(currentObject.getString("currentPoints"));
                                    item.setMatches("Matches: " + currentObject.getString("matches"));

                                    teamList.add(item);
                                    teamAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // Success path: everything for the selected format was parsed without an
                        // exception.
                        progressBar.setVisibility(View.GONE);
                        notFoundLayout.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        // A missing field in any row ends the loop there, so the rows before it
                        // stay in the list while the not-found layout is shown.
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        notFoundLayout.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP errors hide the progress layout and show the not-found
                    // layout, but do not clear the list. Rows from the previous load stay on
                    // screen.
                    progressBar.setVisibility(View.GONE);
                    notFoundLayout.setVisibility(View.VISIBLE);
                }
            });

            requestQueue.add(teamRankRequest);
        }
    }

    /**
     * The response handler reads this when it builds each row, so it returns the value from the
     * most recent initEncodedUrls() call.
     */
    private String getImageBaseUrl() {
        return imageBaseUrl;
    }
}
