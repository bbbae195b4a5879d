/*
 * Shows the fixture and result list for the team picked in TeamActivity, fetched as JSON with
 * Volley and shown in a RecyclerView that supports pull-to-refresh. When the view is created,
 * decodeKeys fills apiPath and imageBaseUrl, a house-ad unit id is decoded, and each interstitial
 * whose SplashFragment flag is "1" is started; if the Facebook interstitial fails, loadAdManager
 * is tried instead. Half a second later, and again on each swipe refresh, loadMatches builds the
 * request URL and turns the reply into MatchItem objects in the shared matches list. The URL and
 * the team image links both read the decoded fields, so decodeKeys runs before every loadMatches.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.zaldaro.teamcriecketappfree.R;
import com.zaldaro.teamcriecketappfree.StActivity;
import com.zaldaro.teamcriecketappfree.TeamActivity;
import com.zaldaro.teamcriecketappfree.exomoonad.HouseAdsInterstitial;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  A simple {@link Fragment} subclass.
 */
public class TeamMatchesFragment extends Fragment {

    /**
     * Views found in onCreateView; the response callbacks use them, so they must be set before any
     * request is sent.
     */
    public RecyclerView matchesRecycler;
    public LinearLayout progressBar,notFoundLayout;
    public RequestQueue requestQueue;
    /**
     * Holds the parsed matches and is passed as-is to each new MatchesAdapter; onResponse clears
     * it first, so a refresh replaces the items instead of adding to them.
     */
    public List<MatchItem> matches = new ArrayList<>();
    public InterstitialAd interstitialAd;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Fallback interstitial, built only when the Facebook interstitial reports an error.
     */
    public AdController adManager;
    public HouseAdsInterstitial houseAdsInterstitial;
    /**
     * Each field is filled by its decode method, which resets it to empty and rebuilds it on every
     * call.
     */
    public String imageBaseUrl,houseAdUnitId,apiPath;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Sets apiPath and imageBaseUrl before anything else runs; they are decoded again before
        // each load.
        decodeKeys();


        View view = inflater.inflate(R.layout.fragment_team_matches, container, false);

        // Must run before showHouseAd, which reads houseAdUnitId when it builds the house
        // interstitial.
        decodeHouseAdUnitId("76f-87c-773-979-675-53f-629-42b-762-67e-669-865-56a-966-16f-36a-769-167-56a-773-86d-566-76f-826-566-16e-36e-12e-241-674-960-566-368-663-470-746-561-477-629-665-87a-168-566-46f-267-672-36f-56c-967-86d-563-667-87b-377");

        // Each network's flag is checked separately, so with more than one flag set to "1",
        // several interstitials can start loading at the same time.
        if (SplashFragment.exoAdStatus.equals("1")){
            showHouseAd();
        }
        if (SplashFragment.startAppStatus.equals("1")){
            showStartAppAd();
        }
        if (SplashFragment.facebookStatus.equals("1")){
            showInterstitialAd();
        }

        matchesRecycler = view.findViewById(R.id.teammatches_rcycler);
        progressBar  = view.findViewById(R.id.teammatches_progressbar);
        notFoundLayout = view.findViewById(R.id.team_notfound);
        swipeRefresh = view.findViewById(R.id.teammatches_swipe);

        swipeRefresh.setColorSchemeResources(R.color.colorAccent);

        // A swipe decodes the keys and reloads; the spinner stops in the success or error callback
        // of loadMatches.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                decodeKeys();
                loadMatches();
            }
        });

        // The first load waits 500 ms. The Handler is created during onCreateView on the main
        // thread, so run() also executes on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Decode keys, then load matches
                decodeKeys();
                loadMatches();
            }
        },500);


        return view;
    }

    public void loadMatches() {

        // If the fragment is no longer attached, no request is sent and the progress views stay as
        // they are.
        if (getActivity() != null) {
            // The URL joins StActivity's base, SplashFragment's config part, the decoded apiPath,
            // the series id, then "/teams/", the team key and "/matches".
            String url = StActivity.apiBaseUrl + SplashFragment.cooliConfig + apiPath + TeamActivity.teamSrsId + "/teams/" + TeamActivity.teamKey + "/matches";

            //Init request queue
            if (requestQueue == null) {
                // The queue is created lazily on the first load and reused by every later refresh.
                requestQueue = Volley.newRequestQueue(getActivity());
            }

            // Method 0 is GET
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {

                        notFoundLayout.setVisibility(View.GONE);
                        // The list is emptied before parsing, so a refresh replaces the items
                        // rather than adding to them; a shown list is told at once.
                        matches.clear();
                        if (matchesRecycler.getAdapter() != null) {
                            matchesRecycler.getAdapter().notifyDataSetChanged();
                        }

                        // A reply without a "matches" array throws JSONException, which the catch
                        // below turns into the not-found view.
                        JSONArray mmatches = response.getJSONArray("matches");
                        for (int i=0;i<mmatches.length();i++){

                            JSONObject match = mmatches.getJSONObject(i);
                            MatchItem item = new MatchItem();

                            // getString throws when a key is missing, so one match without
                            // data_path, match_id or series_id fails the whole list.
                            item.setDataPath(match.getString("data_path"));
                            item.setMatchId(match.getString("match_id"));
                            item.setSeriesId(match.getString("series_id"));

                            if (match.has("header")){

                                JSONObject header = match.getJSONObject("header");
                                // The description joins two fields with a bullet, e.g. "2nd Test"
                                // and a series name give "2nd Test • " followed by the series
                                // name.
                                item.setMatchDesc(header.getString("match_desc") + " • " + match.getString("series_name"));

                                String time = header.getString("start_time");
                                try{
                                    // start_time is in seconds and Date wants milliseconds, so 90
                                    // becomes 90000. A non-numeric value is caught right here and
                                    // only the match time stays unset.
                                    long matchTime = Long.valueOf(time);
                                    matchTime*=1000;
                                    Date date = new Date(matchTime);
                                    SimpleDateFormat format = new SimpleDateFormat("hh:mm a • dd MMM yyyy");
                                    String matchTimee = format.format(date);
                                    item.setMatchTime(matchTimee);
                                }catch (Exception e){
                                    e.printStackTrace();;
                                }

                                // "Complete" is shown as "Finished" and "Preview" as "Upcoming";
                                // any other non-empty state goes through the upper-casing branch.
                                String match_state = header.getString("state_title");
                                if (match_state.equals("Complete")){
                                    item.setMatchState("Finished");
                                }else if (match_state.equals("Preview")){
                                    item.setMatchState("Upcoming");
                                }else if (!match_state.isEmpty()) {
                                    // Any other state is shown with its first letter upper-cased,
                                    // so "stumps" becomes "Stumps"; an empty one is left unset.
                                    String msg_first = match_state.substring(0,1);
                                    msg_first = msg_first.toUpperCase();
                                    String msg_rest = match_state.substring(1);
                                    msg_rest = msg_first + msg_rest;
                                    item.setMatchState(msg_rest);
                                }

                                // Status is optional, so a header without it leaves the status
                                // unset instead of failing the list.
                                if (header.has("status")){

                                    item.setStatus(header.getString("status"));
                                }
                            }

                            // The title is built here from both short names, so this block also
                            // reads team2.
                            if (match.has("team1")){

                                JSONObject team1 = match.getJSONObject("team1");
                                String team1_id = team1.getString("id");
                                item.setTeam1Name(team1.getString("s_name"));
                                // Image links are imageBaseUrl plus the team id plus ".jpg", so
                                // team id "12" gives the base followed by "12.jpg".
                                item.setTeam1Image(imageBaseUrl + team1_id + ".jpg");

                                JSONObject team2 = match.getJSONObject("team2");

                                item.setMatchTitle(team1.getString("s_name") + " vs " + team2.getString("s_name"));
                            }

                            if (match.has("team2")){

                                JSONObject team2 = match.getJSONObject("team2");
                                String team2_id = team2.getString("id");
                                item.setTeam2Name(team2.getString("s_name"));
                                item.setTeam2Image(imageBaseUrl + team2_id + ".jpg");
                            }

                            if (match.has("venue")){

                                JSONObject venue = match.getJSONObject("venue");
                                item.setVenue(venue.getString("name") + " • " + venue.getString("location"));
                            }

                            // Scores are keyed by batting and bowling team, not by team1 and
                            // team2, so the batting team's id is compared with team1's id to
                            // decide which column each innings fills.
                            if (match.has("bat_team")){

                                JSONObject bat_team = match.getJSONObject("bat_team");

                                JSONObject simple_team1 = match.getJSONObject("team1");
                                String team1_id = simple_team1.getString("id");

                                // Example: batting id equals team1's id, score "145", wkts "3",
                                // overs "20" gives team1 "145/3" and "20 Overs", and the bowling
                                // team's innings goes to team2.
                                if (bat_team.getString("id").equals(team1_id)){

                                    JSONArray innings = bat_team.getJSONArray("innings");

                                    // isNull is also true when the array has no element at index
                                    // 0, so an empty innings list leaves that score unset.
                                    if (!innings.isNull(0)){

                                        JSONObject first_innings = innings.getJSONObject(0);
                                        item.setTeam1Score(first_innings.getString("score") + "/" + first_innings.getString("wkts"));
                                        item.setTeam1Overs(first_innings.getString("overs") + " Overs");
                                    }

                                    if (match.has("bow_team")){

                                        JSONObject bow_team = match.getJSONObject("bow_team");

                                        // Only the first innings of each side is read; later
                                        // innings are ignored.
                                        innings = bow_team.getJSONArray("innings");
                                        if (!innings.isNull(0)){

                                            JSONObject second_innings = innings.getJSONObject(0);
                                            item.setTeam2Score(second_innings.getString("score") + "/" + second_innings.getString("wkts"));
                                            item.setTeam2Overs(second_innings.getString("overs") + " Overs");
                                        }
                                    }
                                }else {

                                    // Batting team is team2 here, so the columns are swapped:
                                    // batting innings to team2, bowling innings to team1.
                                    JSONArray innings = bat_team.getJSONArray("innings");
                                    if (!innings.isNull(0)){

                                        JSONObject first_innings = innings.getJSONObject(0);
                                        item.setTeam2Score(first_innings.getString("score") + "/" + first_innings.getString("wkts"));
                                        item.setTeam2Overs(first_innings.getString("overs") + " Overs");
                                    }

                                    if (match.has("bow_team")){

                                        JSONObject bow_team = match.getJSONObject("bow_team");

                                        innings = bow_team.getJSONArray("innings");
                                        if (!innings.isNull(0)){

                                            JSONObject second_innings = innings.getJSONObject(0);
                                            item.setTeam1Score(second_innings.getString("score") + "/" + second_innings.getString("wkts"));
                                            item.setTeam1Overs(second_innings.getString("overs") + " Overs");
                                        }
                                    }
                                }
                            }

                            // Each item is added only after all its parts parse; an exception
                            // stops the loop, and the items added before it stay in the list.
                            matches.add(item);
                        }

                        // A fresh adapter and layout manager are set on every successful reply, so
                        // the list redraws from the new contents of matches.
                        if (getActivity() != null) {
                            MatchesAdapter adapter = new MatchesAdapter(getActivity(), matches);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            matchesRecycler.setLayoutManager(layoutManager);
                            matchesRecycler.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                        // On success the spinner and refresh indicator stop, and the not-found
                        // view stays hidden.
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        notFoundLayout.setVisibility(View.GONE);

                    }catch (JSONException e){
                        // On a parse error the spinner and refresh stop and the not-found view is
                        // shown.
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        notFoundLayout.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP failures end the same way as a parse error: indicators stop
                    // and the not-found view is shown.
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    notFoundLayout.setVisibility(View.VISIBLE);
                }
            });

            //Add the request to the RequestQueue.
            requestQueue.add(request);
        }
    }

    public void showStartAppAd(){

        // Shown at once with the current activity, with no listener and no load step here.
        StartAppAd.showAd(getActivity());
    }

    public void showInterstitialAd(){

        if (getActivity() != null){
            // The placement id comes from SplashFragment.moLaAdId, and the ad is built only while
            // the fragment is attached.
            interstitialAd = new InterstitialAd(getActivity(),SplashFragment.moLaAdId);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    // When this interstitial fails, the AdController interstitial is tried
                    // instead.
                    loadAdManager();
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // The ad is shown as soon as it finishes loading, without waiting for the list
                    // to load.
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // Loading is asynchronous, so the listener set above must already be in place to
            // receive onAdLoaded or onError.
            interstitialAd.loadAd();
        }
    }

    public void showHouseAd(){

        // Uses houseAdUnitId, which the decode call in onCreateView must have set first.
        houseAdsInterstitial = new HouseAdsInterstitial(getActivity(),houseAdUnitId);
        houseAdsInterstitial.setAdListener(new HouseAdsListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLoaded() {

                // Shows the ad only if it reports that it has loaded.
                if (houseAdsInterstitial.isAdLoaded()){
                    houseAdsInterstitial.show();
                }
            }

            @Override
            public void onAdLoadFailed(Exception e) {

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

    public void loadAdManager(){

        // A new controller is created on every fallback, replacing any earlier one in adManager.
        adManager = new AdController(getActivity());

        adManager.setAdUnitId(SplashFragment.operateAdId);
        adManager.loadAd(new AdRequest.Builder().build());
        adManager.setAdListener(new AdEventListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdLoaded() {

                // Shows the ad only if the controller reports it as loaded when the callback
                // arrives.
                if (adManager.isLoaded()){
                    adManager.show();
                }

            }

            @Override
            public void onAdOpened() {

            }
        });
    }

    /**
     * Decodes a dash-separated string of three-character groups into apiPath, one character per
     * group, and returns the result.
     */
    public String decodeApiPath(String encodedData){

        String data = encodedData;
        String finalData = data;
        // Dashes only separate the groups, so they are removed before the groups are walked three
        // characters at a time.
        finalData = finalData.replace("-","");
        // Reset first, so that calling it again through decodeKeys rebuilds the path instead of
        // appending to the old one.
        apiPath = "";
        String subWord = "";
        // Each 3-digit group: the first digit is an XOR key, the other two the hex char code
        for (int x=0;x<finalData.length();x+=3){

            // Characters two and three of the group form a hex byte; the first character is a
            // single decimal digit.
            subWord = finalData.substring(x + 1,x+3);

            String firstNum = String.valueOf(finalData.charAt(x));

            // Example: group "341" gives hex 41 = 65, and 65 XOR 3 = 66, which is the character
            // 'B'.
            int my = Integer.parseInt(subWord,16) ^ Integer.parseInt(firstNum);
            apiPath += (char)my;
        }

        return apiPath;
    }

    /**
     * Same group decoding as decodeApiPath, with the result written into houseAdUnitId.
     */
    public String decodeHouseAdUnitId(String encodedData){

        String data = encodedData;
        String finalData = data;
        finalData = finalData.replace("-","");
        houseAdUnitId = "";
        String subWord = "";
        // Each 3-digit group: the first digit is an XOR key, the other two the hex char code
        for (int x=0;x<finalData.length();x+=3){

            // Group "341" gives 0x41 = 65, then 65 XOR 3 = 66, which adds 'B' to the id.
            subWord = finalData.substring(x + 1,x+3);

            String firstNum = String.valueOf(finalData.charAt(x));

            int my = Integer.parseInt(subWord,16) ^ Integer.parseInt(firstNum);
            houseAdUnitId += (char)my;
        }

        return houseAdUnitId;
    }

    /**
     * Same group decoding as decodeApiPath, with the result written into imageBaseUrl, which
     * onResponse puts in front of each team id.
     */
    public String decodeImageBase(String encodedData){

        String data = encodedData;
        String finalData = data;
        finalData = finalData.replace("-","");
        imageBaseUrl = "";
        String subWord = "";
        // Each 3-digit group: the first digit is an XOR key, the other two the hex char code
        for (int x=0;x<finalData.length();x+=3){

            subWord = finalData.substring(x + 1,x+3);

            String firstNum = String.valueOf(finalData.charAt(x));

            int my = Integer.parseInt(subWord,16) ^ Integer.parseInt(firstNum);
            imageBaseUrl += (char)my;
        }

        return imageBaseUrl;
    }

    /**
     * Fills apiPath and imageBaseUrl. It is called from onCreateView, the delayed first load and
     * every swipe refresh, each time before loadMatches.
     */
    public void decodeKeys(){

        String apiBase = "576-762-577-66f-86d-576-926";
        // The returned string is not used; the method's result is the apiPath field it sets.
        decodeApiPath(apiBase);

        String imageBasee = "860-377-470-474-97a-13b-728-32c-968-878-66f-52b-360-775-168-96a-664-772-47e-379-826-86b-26d-26f-827-766-728-36f-560-562-968-665-47d-728-66f-568-362-364-762-370-629-761-569-564-166-477-926-773-366-263-26f-45b";
        // Its result is likewise used through the imageBaseUrl field, which the team image links
        // read.
        decodeImageBase(imageBasee);

    }

}
