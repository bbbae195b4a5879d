/*
 * Shows a series points table. When the view is created it starts each interstitial network whose
 * status flag is "1", decodes the series id and wires swipe-to-refresh. After a 500 ms delay it
 * fetches the table. fetchPointTable builds the request URL from the decoded seriesId, so
 * loadSeriesId must run first. It then parses the group's team rows into the shared teams list and
 * installs a fresh adapter over it. The com.facebook.ads interstitial falls back to the
 * AdController interstitial when it fails to load.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.zaldaro.teamcriecketappfree.R;
import com.zaldaro.teamcriecketappfree.SeriesActivity;
import com.zaldaro.teamcriecketappfree.StActivity;
import com.zaldaro.teamcriecketappfree.exomoonad.HouseAdsInterstitial;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeriesPointTableFragment extends Fragment {

    public String seriesId;
    public String houseAdsPlacement;
    public RecyclerView recyclerView;
    public List<TeamStanding> teams = new ArrayList<>();
    public LinearLayout progressLayout;
    public LinearLayout notFoundLayout;
    public AdController admobInterstitial;
    public InterstitialAd interstitialAd;
    public RequestQueue requestQueue;
    public HouseAdsInterstitial houseAdsInterstitial;
    public SwipeRefreshLayout swipeRefresh;

    public SeriesPointTableFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_series_point_t, container, false);

        // The placement string is kept in dash-separated three-character groups and turned into
        // text by decodeHouseAdsId, which also writes the result to this field.
        houseAdsPlacement = decodeHouseAdsId("76f-87c-773-979-675-53f-629-42b-762-67e-669-865-56a-966-16f-36a-769-167-56a-773-86d-566-76f-826-566-16e-36e-12e-241-674-960-566-368-663-470-746-561-477-629-665-87a-168-566-46f-267-672-36f-56c-967-86d-563-667-87b-377");

        // Each flag is checked on its own, so several ad networks can start on the same screen.
        if (SplashFragment.exoAdStatus.equals("1")) {

           loadHouseAds();

        }

        if (SplashFragment.startAppStatus.equals("1")) {
            showStartAppAd();
        }

        if (SplashFragment.facebookStatus.equals("1")) {
            loadFacebookInterstitial();
        }

        loadSeriesId();
        recyclerView = v.findViewById(R.id.srspointtable_recycler);
        progressLayout = v.findViewById(R.id.srs_pointt_progressbar);
        notFoundLayout = v.findViewById(R.id.srs_pointt_notfound);
        swipeRefresh = v.findViewById(R.id.swiperefresh_srspointt);

        swipeRefresh.setColorSchemeResources(R.color.colorAccent);


        // A refresh re-decodes the id before fetching. Both the success and the error callbacks of
        // the request stop the spinner.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSeriesId();
                fetchPointTable();

            }
        });

        //load the table shortly after the view is created
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadSeriesId();
                fetchPointTable();
            }
        }, 500);

        return v;
    }

    /**
     * The house interstitial is shown as soon as it loads; its other callbacks do nothing.
     */
    public void loadHouseAds() {
        houseAdsInterstitial = new HouseAdsInterstitial(getActivity(),houseAdsPlacement);

        houseAdsInterstitial.setAdListener(new HouseAdsListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLoadFailed(Exception e) {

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
        });

        houseAdsInterstitial.loadAd();

    }

    /**
     * The URL is the base URL, config path, seriesId and series key joined in that order. If
     * seriesId were still null, Java string concatenation would insert the text "null".
     */
    public void fetchPointTable() {

        String url = StActivity.apiBaseUrl +SplashFragment.cooliConfig + seriesId + SeriesActivity.seriesKey;

        // Without an attached activity no request is made, and the progress and refresh views keep
        // their current state.
        if (getActivity() != null) {

            // The queue is created once on the first fetch and reused by every later refresh.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getActivity());
            }

            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.e("aaa",response);

                            try {

                                // The list is cleared before parsing, so a refresh replaces rows
                                // instead of appending them; a shown table is told at once.
                                teams.clear();
                                if (recyclerView.getAdapter() != null) {
                                    recyclerView.getAdapter().notifyDataSetChanged();
                                }
                                notFoundLayout.setVisibility(View.GONE);

                                JSONObject mainObject = new JSONObject(response);

                                // A response without "group" parses cleanly but adds no rows. In
                                // that case an empty table is shown and the not-found view stays
                                // hidden.
                                if (mainObject.has("group")) {

                                    JSONObject groupObject = mainObject.getJSONObject("group");
                                    // A missing "Teams" array or any missing team field throws
                                    // JSONException, which leads to the not-found branch below.
                                    JSONArray teamsArray = groupObject.getJSONArray("Teams");

                                    for (int i = 0; i < teamsArray.length(); i++) {

                                        JSONObject teamObject = teamsArray.getJSONObject(i);

                                        TeamStanding teamStanding = new TeamStanding();

                                        // Every column, including points and nrr, is read as a
                                        // string with getString, so the numbers are shown as they
                                        // arrive.
                                        teamStanding.setName(teamObject.getString("name"));

                                        teamStanding.setId(teamObject.getString("id"));
                                        teamStanding.setPlayed(teamObject.getString("p"));
                                        teamStanding.setWon(teamObject.getString("w"));
                                        teamStanding.setLost(teamObject.getString("l"));
                                        teamStanding.setTied(teamObject.getString("t"));
                                        teamStanding.setPoints(teamObject.getString("points"));
                                        teamStanding.setNrr(teamObject.getString("nrr"));

                                        teams.add(teamStanding);

                                    }

                                }

                                if (getActivity() != null) {


                                    // Each response gets a new adapter and layout manager,
                                    // replacing whatever the previous fetch installed.
                                    RecyclerView.Adapter adapter = new PointTableAdapter(getActivity(),teams);
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();

                                }

                                progressLayout.setVisibility(View.GONE);
                                notFoundLayout.setVisibility(View.GONE);
                                swipeRefresh.setRefreshing(false);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressLayout.setVisibility(View.GONE);
                                swipeRefresh.setRefreshing(false);
                                notFoundLayout.setVisibility(View.VISIBLE);
                            }

                        }
                    }, new Response.ErrorListener() {
                // Volley reports HTTP and connection failures here, and they get the same
                // not-found screen as bad JSON.
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressLayout.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    notFoundLayout.setVisibility(View.VISIBLE);
                }
            });

            requestQueue.add(stringRequest);

        }

    }

    /**
     * The ad shows as soon as it loads. On any load error, onError calls loadAdmobInterstitial, so
     * the two interstitials do not show for one failure.
     */
    public void loadFacebookInterstitial() {

        if (getActivity() != null) {

            interstitialAd = new InterstitialAd(getActivity(), SplashFragment.moLaAdId);

            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    loadAdmobInterstitial();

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

    }

    public void loadAdmobInterstitial() {

        // The ad unit comes from SplashFragment, and the ad is shown from onAdLoaded only if
        // isLoaded still reports true.
        admobInterstitial = new AdController(getActivity());

        admobInterstitial.setAdUnitId(SplashFragment.operateAdId);

        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);

        admobInterstitial.setAdListener(new AdEventListener() {

            @Override
            public void onAdOpened() {


            }

            @Override
            public void onAdClosed() {


            }

            @Override
            public void onAdFailedToLoad(int i) {


            }

            @Override
            public void onAdLoaded() {

                if (admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                }


            }

            @Override
            public void onAdImpression() {


            }

        });


    }

    /**
     * decodeSeriesId's return value is discarded; the call is made for its side effect of setting
     * the seriesId field.
     */
    public void loadSeriesId() {

        String s = "474-669-168-46a-87c-470-362-567-864-366-629";

        decodeSeriesId(s);

    }

    /*Decoding Technique*/

    public String decodeHouseAdsId(String realKey) {

        // After the dashes are removed, the text is read in groups of three: a decimal digit key,
        // then two hex digits. Each output char is the hex value XOR the digit. For example, the
        // group "341" gives 0x41 = 65, 65 ^ 3 = 66, which is 'B'.
        String s = realKey.replace("-","");

        // The field is reset first so a second call does not append to the previous result.
        houseAdsPlacement = "";

        for(int i=0;i<s.length();i++){

            // The substring needs two characters after i. A length that is not a multiple of three
            // throws StringIndexOutOfBoundsException, and a non-digit key throws
            // NumberFormatException.
            String s1 = s.substring(i+1,i+3); //(start index,end index)
            houseAdsPlacement += (char)( (Integer.parseInt(s1,16)) ^ (Integer.parseInt(String.valueOf(s.charAt(i)))));

            // This step plus the loop's own i++ advances exactly one three-character group.
            i+=2;

        }

        return houseAdsPlacement;

    }

    /**
     * Uses the same three-character XOR scheme as decodeHouseAdsId, but writes into seriesId,
     * which fetchPointTable reads.
     */
    public String decodeSeriesId(String realKey) {

        String s = realKey.replace("-","");

        seriesId = "";

        for(int i=0;i<s.length();i++){

            String s1 = s.substring(i+1,i+3); //(start index,end index) {eg(8,10) from 8 to 10 but does not include 10}
            seriesId += (char)( (Integer.parseInt(s1,16)) ^ (Integer.parseInt(String.valueOf(s.charAt(i)))));

            i+=2;
        }

        return seriesId;

    }

    /**
     * Shows a StartApp ad on the fragment's current activity with no load step or listener.
     */
    public void showStartAppAd() {
        StartAppAd.showAd(getActivity());
    }
}
