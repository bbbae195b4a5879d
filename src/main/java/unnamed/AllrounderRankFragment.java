/*
 * Shows cricket all-rounder rankings for Test, ODI or T20, fetched as JSON with Volley, and
 * requests interstitial ads when the ODI tab is chosen. Each of the three tabs sets formatType,
 * restyles itself and calls loadRankings. loadRankings requests the decoded apiUrl and, when the
 * reply arrives, reads formatType to choose which block to parse into rankList, the list the
 * adapter also holds. A first load is posted half a second after the view is built. Ads go through
 * three providers, each gated by its own status flag on SplashFragment, with a further ad
 * controller used when the Facebook ad fails.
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

public class AllrounderRankFragment extends Fragment {

    public String apiUrl, imageBaseUrl, houseAdId;
    public LinearLayout progressBar, notFoundView;
    public TextView testTab, odiTab, t20Tab;
    public RecyclerView rankRecycler;

    /**
     * Chooses which block of the reply the parser reads: 1 for the TEST key, 2 for ODI, 3 for T20;
     * any other value parses nothing and leaves the list empty.
     */
    public int formatType;

    public PlayerRankAdapter rankAdapter;
    /**
     * Shared by reference with rankAdapter, so it is cleared and refilled in place; assigning a
     * new list here would leave the adapter showing the old one.
     */
    public List<PlayerRank> rankList = new ArrayList<>();

    /**
     * Created on the first loadRankings call and reused for every later request.
     */
    public RequestQueue volleyQueue;

    public InterstitialAd interstitialAd;
    public AdController adController;
    public HouseAdsInterstitial houseAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rank_allrounder, container, false);

        // Fills the houseAdId field, which loadHouseAds reads later; the returned copy is not
        // needed here.
        decodeHouseAdId("76f-87c-773-979-675-53f-629-42b-762-67e-669-865-56a-966-16f-36a-769-167-56a-773-86d-566-76f-826-566-16e-36e-12e-241-674-960-566-368-663-470-746-561-477-629-665-87a-168-566-46f-267-672-36f-56c-967-86d-563-667-87b-377");

        // Fills apiUrl and imageBaseUrl before the delayed first load can read them.
        initUrls();

        // Test is the format shown first, which matches the delayed load below since it runs with
        // this value.
        formatType = 1;

        progressBar = rootView.findViewById(R.id.rallr_progressbar);
        notFoundView = rootView.findViewById(R.id.rallr_notfound);
        rankRecycler = rootView.findViewById(R.id.rallr_recycler);

        // The adapter and layout manager need an activity context; if none is attached the
        // recycler is left without an adapter.
        if(getActivity() != null) {
            rankAdapter = new PlayerRankAdapter(getActivity(), rankList);

            RecyclerView.LayoutManager rvlm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rankRecycler.setLayoutManager(rvlm);
            rankRecycler.setAdapter(rankAdapter);
        }

        testTab = rootView.findViewById(R.id.rallr_testbtn);
        // This listener touches odiTab and t20Tab, which are assigned only further down; that
        // works because a click can only arrive after onCreateView has returned and all three
        // fields are set.
        testTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rebuilds the same two URLs each time, so every tab requests the same endpoint
                // and only formatType changes what is read from the reply.
                initUrls();

                formatType = 1;

                testTab.setBackgroundResource(R.drawable.submenu_active);
                odiTab.setBackgroundResource(R.drawable.submenu_deactive);
                t20Tab.setBackgroundResource(R.drawable.submenu_deactive);

                testTab.setTextColor(getResources().getColor(R.color.white));
                odiTab.setTextColor(getResources().getColor(R.color.textcolor));
                t20Tab.setTextColor(getResources().getColor(R.color.textcolor));

                // loadRankings hides the progress view again on success, on a JSON failure and on
                // a network error.
                progressBar.setVisibility(View.VISIBLE);

                loadRankings();
            }
        });

        odiTab = rootView.findViewById(R.id.rallr_odibtn);
        odiTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each provider is checked on its own, so with all three flags equal to "1" up to
                // three ads are requested on one click; the flags must be non-null by the time
                // this tab is clicked, or equals throws.
                if(SplashFragment.exoAdStatus.equals("1")) {
                    loadHouseAds();
                }

                if(SplashFragment.startAppStatus.equals("1")) {
                    showStartAppAd();
                }

                if(SplashFragment.facebookStatus.equals("1")) {
                    loadFacebookAd();
                }

                initUrls();

                formatType = 2;

                testTab.setBackgroundResource(R.drawable.submenu_deactive);
                odiTab.setBackgroundResource(R.drawable.submenu_active);
                t20Tab.setBackgroundResource(R.drawable.submenu_deactive);

                testTab.setTextColor(getResources().getColor(R.color.textcolor));
                odiTab.setTextColor(getResources().getColor(R.color.white));
                t20Tab.setTextColor(getResources().getColor(R.color.textcolor));

                progressBar.setVisibility(View.VISIBLE);

                loadRankings();
            }
        });

        t20Tab = rootView.findViewById(R.id.rallr_t20btn);
        t20Tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                initUrls();

                formatType = 3;

                testTab.setBackgroundResource(R.drawable.submenu_deactive);
                odiTab.setBackgroundResource(R.drawable.submenu_deactive);
                t20Tab.setBackgroundResource(R.drawable.submenu_active);

                testTab.setTextColor(getResources().getColor(R.color.textcolor));
                odiTab.setTextColor(getResources().getColor(R.color.textcolor));
                t20Tab.setTextColor(getResources().getColor(R.color.white));

                progressBar.setVisibility(View.VISIBLE);

                loadRankings();
            }
        });

        // A Handler made here is bound to the main thread, so the first load starts 500 ms later
        // on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initUrls();
                loadRankings();
            }
        }, 500);

        return rootView;
    }

    // Each group of three characters is a decimal key digit followed by two hex digits XORed with it.
    public String decodeHouseAdId(String name) {
        // Once the dashes are removed the length must be a multiple of three, or substring runs
        // past the end; each key character must be a decimal digit, so the XOR changes only the
        // low four bits of each byte.
        String digits = name.replace("-", "");
        // Reset first because characters are appended in the loop; without it a second call would
        // add to the previous result.
        houseAdId = "";

        for(int i=0;i<digits.length();i+=3) {
            int value = Integer.parseInt(digits.substring(i+1,i+3), 16);
            houseAdId = houseAdId + (char)( Integer.parseInt(String.valueOf(digits.charAt(i))) ^ value );
        }
        return houseAdId;
    }

    /**
     * Builds a new house-ad interstitial on every call and shows it as soon as it reports loaded;
     * failure, close and other events are ignored, so no other ad takes the place of a failed
     * house ad.
     */
    public void loadHouseAds() {
        houseAd = new HouseAdsInterstitial(getActivity(), houseAdId);
        houseAd.setAdListener(new HouseAdsListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLoadFailed(Exception error) {

            }

            @Override
            public void onApplicationLeft() {

            }

            @Override
            public void onAdLoaded() {
                if(houseAd.isAdLoaded()) {
                    houseAd.show();
                }
            }

            @Override
            public void onAdOpened() {

            }
        });
        houseAd.loadAd();
    }

    /**
     * Same three-character decoding as decodeHouseAdId, rebuilding apiUrl from empty on each call.
     */
    public String decodeApiUrl(String name) {
        String digits = name.replace("-", "");
        apiUrl = "";

        for(int i=0;i<digits.length();i+=3) {
            int value = Integer.parseInt(digits.substring(i+1,i+3), 16);
            apiUrl = apiUrl + (char)( Integer.parseInt(String.valueOf(digits.charAt(i))) ^ value );
        }
        return apiUrl;
    }

    /**
     * Same decoding again, rebuilding imageBaseUrl from empty on each call.
     */
    public String decodeImageBaseUrl(String name) {
        String digits = name.replace("-", "");
        imageBaseUrl = "";

        for(int i=0;i<digits.length();i+=3) {
            int value = Integer.parseInt(digits.substring(i+1,i+3), 16);
            imageBaseUrl = imageBaseUrl + (char)( Integer.parseInt(String.valueOf(digits.charAt(i))) ^ value );
        }
        return imageBaseUrl;
    }

    /**
     * Both inputs are constants, so every call yields the same apiUrl and imageBaseUrl; calling it
     * before each load only ensures the fields are set.
     */
    public void initUrls() {
        decodeApiUrl("961-672-276-878-87b-43e-827-42b-66b-465-878-171-675-52b-764-270-66f-566-466-97c-379-872-12f-665-56a-865-22d-467-371-46d-566-664-772-379-57f-72a-564-866-561-577-56a-76e-96d-42b-576-377-667-470-370-22d-87a-160-36d-368-76e-967-463-42b");
        decodeImageBaseUrl("169-773-773-676-172-73d-22d-926-56c-32d-86b-476-861-467-76c-560-571-665-466-42a-360-46b-36e-12e-172-773-362-470-87b-52a-861-76a-760-629-660-564-566-560-940-76a-766-661-560-271-42b");
    }

    public void loadRankings() {

        // With no attached activity the load is dropped without notice, leaving the progress view
        // as the caller set it.
        if(getActivity() != null) {
            if(volleyQueue == null) {
                volleyQueue = Volley.newRequestQueue(getActivity());
            }

            // The URL is read once and handed to the request, so a later change to apiUrl does not
            // affect a request already queued.
            final String requestUrl = apiUrl;

            JsonObjectRequest requestJson = new JsonObjectRequest(Request.Method.GET, requestUrl, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        notFoundView.setVisibility(View.GONE);

                        // Clearing and notifying before parsing makes the old rows disappear even
                        // when the reply turns out to hold no usable data.
                        rankList.clear();
                        rankAdapter.notifyDataSetChanged();

                        // Expected shape is Player, then a format key, then allrounder, then a
                        // playerCurrentRanks array; a missing Player or allrounder key throws and
                        // lands in the catch block.
                        JSONObject playerObj = response.getJSONObject("Player");

                        // formatType is read when the reply arrives, not when the request was
                        // sent, so if the user switches tab while a request is in flight, that
                        // reply is parsed for the newly chosen format.
                        if(formatType == 1) {
                            // A missing format key is not an error: the list stays empty and the
                            // not-found view stays hidden.
                            if (playerObj.has("TEST")) {
                                JSONArray testAll = playerObj.getJSONObject("TEST").getJSONObject("allrounder").getJSONArray("playerCurrentRanks");
                                for (int i = 0; i < testAll.length(); i++) {
                                    JSONObject oneObj = testAll.getJSONObject(i);
                                    PlayerRank one = new PlayerRank();
                                    one.setCurrentRank(oneObj.getString("currentRank"));
                                    // Photo URL is imageBaseUrl followed by the player id and
                                    // .jpg, so an id of 123 gives a URL ending in 123.jpg.
                                    one.setImageUrl(imageBaseUrl + oneObj.getString("id") + ".jpg");
                                    one.setName(oneObj.getString("name"));
                                    one.setRating(oneObj.getString("currentRating"));
                                    one.setId(oneObj.getString("id"));
                                    one.setCountry(oneObj.getString("country"));
                                    rankList.add(one);
                                    // The adapter is told after every row, so if a later row
                                    // throws, the rows parsed before it are still shown.
                                    rankAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        else if(formatType == 2) {
                            if (playerObj.has("ODI")) {
                                JSONArray testAll = playerObj.getJSONObject("ODI").getJSONObject("allrounder").getJSONArray("playerCurrentRanks");
                                for (int i = 0; i < testAll.length(); i++) {
                                    JSONObject oneObj = testAll.getJSONObject(i);
                                    PlayerRank one = new PlayerRank();
                                    one.setCurrentRank(oneObj.getString("currentRank"));
                                    one.setImageUrl(imageBaseUrl + oneObj.getString("id") + ".jpg");
                                    one.setName(oneObj.getString("name"));
                                    one.setRating(oneObj.getString("currentRating"));
                                    one.setId(oneObj.getString("id"));
                                    one.setCountry(oneObj.getString("country"));
                                    rankList.add(one);
                                    rankAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        else if(formatType == 3) {
                            if (playerObj.has("T20")) {
                                JSONArray testAll = playerObj.getJSONObject("T20").getJSONObject("allrounder").getJSONArray("playerCurrentRanks");
                                for (int i = 0; i < testAll.length(); i++) {
                                    JSONObject oneObj = testAll.getJSONObject(i);
                                    PlayerRank one = new PlayerRank();
                                    one.setCurrentRank(oneObj.getString("currentRank"));
                                    one.setImageUrl(imageBaseUrl + oneObj.getString("id") + ".jpg");
                                    one.setName(oneObj.getString("name"));
                                    one.setRating(oneObj.getString("currentRating"));
                                    one.setId(oneObj.getString("id"));
                                    one.setCountry(oneObj.getString("country"));
                                    rankList.add(one);
                                    rankAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        progressBar.setVisibility(View.GONE);
                        notFoundView.setVisibility(View.GONE);
                    }

                    catch (JSONException e) {
                        // rankList has already been cleared, and the adapter told, and may hold a
                        // partly filled set when parsing stops.
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        notFoundView.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP error leaves rankList untouched, so rows from the last
                    // successful load stay in the adapter while the not-found view is shown.
                    progressBar.setVisibility(View.GONE);
                    notFoundView.setVisibility(View.VISIBLE);

                }
            });

            // Volley delivers both listeners on the main thread, so the view changes inside them
            // need no extra posting.
            volleyQueue.add(requestJson);
        }
    }

    /**
     * Called only as the fallback when the Facebook interstitial fails; it shows its own ad once
     * loaded, using the unit id held in SplashFragment.operateAdId.
     */
    public void setupAdController() {

        adController = new AdController(getActivity());
        adController.setAdUnitId(SplashFragment.operateAdId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adController.loadAd(adRequest);
        adController.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                if(adController.isLoaded()) {
                    adController.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {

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
     * Requests a Facebook interstitial with the placement id in SplashFragment.moLaAdId and shows
     * it as soon as it loads; any load error hands over to setupAdController.
     */
    public void loadFacebookAd() {
        if(getActivity() != null) {
            interstitialAd = new InterstitialAd(getActivity(), SplashFragment.moLaAdId);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    setupAdController();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }
            });
            interstitialAd.loadAd();
        }
    }


    /**
     * Shows a StartApp ad in one call, with no separate load step or listener.
     */
    public void showStartAppAd() {
        StartAppAd.showAd(getActivity());
    }
}
