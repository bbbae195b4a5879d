/*
 * Shows a horizontally paged strip of live match cards and a vertical series list, both fetched as
 * JSON over Volley, plus a navigation drawer and native ads. onCreateView decodes the three
 * endpoint paths with initUrls, wires the drawer entries, starts the ads the SplashFragment flags
 * enable and binds LiveMatchAdapter to the shared matches list. It then posts a first load after
 * 500 ms, which fetches matches and series and starts a loop that refetches matches every 2000 ms
 * while visibilityState is 1. The lifecycle callbacks flip that state, and onDestroyView removes
 * every pending callback from refreshHandler.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zaldaro.teamcriecketappfree.R;
import com.zaldaro.teamcriecketappfree.StActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class CricketHomeFragment extends Fragment {

    /**
     * matchRecycler pages sideways with a snap helper and pager indicator; seriesRecycler scrolls
     * vertically.
     */
    public RecyclerView matchRecycler, seriesRecycler;
    /**
     * Shared by reference with LiveMatchAdapter, so every change to it must be followed by a
     * notify on the adapter.
     */
    public List<Match> matches = new ArrayList<>();
    public ScrollingPagerIndicator pagerIndicator;
    public LinearLayout progressBar;
    public LiveMatchAdapter matchAdapter;
    /**
     * Each queue is created on the first fetch that needs it and reused by later fetches.
     */
    public RequestQueue matchRequestQueue, seriesRequestQueue;
    public SnapHelper snapHelper;
    public DrawerLayout drawerLayout;
    public Dialog connectDialog;
    /**
     * Host for the Audience Network ad; renderNativeAd appends a new ad view to it on each load.
     */
    public NativeAdLayout adContainer;
    public LinearLayout houseAdContainer;
    /**
     * The most recent Audience Network request; onAdLoaded compares the loaded ad against it.
     */
    public NativeAd nativeAd;
    /**
     * Kept so the Google ad callback, which arrives later, can find its container.
     */
    public View rootView;
    /**
     * The Google native ad on screen; a newly loaded one destroys it before taking its place.
     */
    public UnifiedNativeAd unifiedAd;
    public LinearLayout nativeAdView;
    /**
     * Filled by fetchSeries and handed to a fresh SeriesAdapter on each response.
     */
    public List<Series> seriesList = new ArrayList<>();
    // 1 while the fragment is in front, 2 otherwise
    public int visibilityState = 1;
    // Runs the first load and the refresh loop of the current view
    public Handler refreshHandler = new Handler();

    /**
     * Ends the refresh loop with the view it fetches for, so a new view runs the only loop, and
     * releases the native ads shown in it.
     */
    @Override
    public void onDestroyView() {
        // A null token removes every pending callback and message, including the first load posted
        // by onCreateView if it has not yet run.
        refreshHandler.removeCallbacksAndMessages(null);
        if (unifiedAd != null) {
            // Both ads are tied to views of this layout, so they are released along with it.
            unifiedAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Refresh ticks keep rescheduling while the state is 2, but they skip the fetch.
        visibilityState = 2;
    }

    @Override
    public void onStop() {
        // Same value as onPause, so the loop stays idle through both stages.
        super.onStop();
        visibilityState = 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The next tick, at most about 2000 ms away, fetches again.
        visibilityState = 1;
    }

    public String seriesUrl; // Decoded path of the series endpoint
    public String matchUrl; // Decoded path of the match endpoint
    public String imageBaseUrl; // Prefix for team logo URLs
    /**
     * These are fields, not locals, so fetchMatches resets them for each match before reading the
     * team blocks.
     */
    public String team1Id; // Id of the first team of the match being read
    public String team2Id; // Id of the second team of the match being read


    // Decodes the match endpoint path into matchUrl
    public String decodeMatchUrl(String encoded){
        // Dashes only separate groups; after removing them the length must be a multiple of three,
        // or substring throws StringIndexOutOfBoundsException on the last group. The key is a
        // single decimal digit, so the XOR changes only the low four bits. A made-up group "541"
        // gives 0x41 = 65, and 65 ^ 5 = 68, the character 'D'.
        encoded = encoded.replace("-","");
        // Start from an empty result
        matchUrl = "";

        // Each group of three characters encodes one character
        for (int index = 0; index < encoded.length(); index += 4 - 1) {
            // The two hex digits after the key digit
            String hexDigit = encoded.substring(index + 1, index + 3);

            // XOR the hex value with the leading decimal digit
            matchUrl += (char) (Integer.parseInt(hexDigit, 16) ^ Integer.parseInt(String.valueOf(encoded.charAt(index)), 10));
        }

        // The same value is stored in matchUrl, which is what the fetches read; initUrls ignores
        // the return.
        return matchUrl;
    }

    // Decodes the team logo prefix into imageBaseUrl
    public String decodeImageUrl(String encoded){
        // Same scheme as decodeMatchUrl: a key digit followed by two hex digits per character.
        encoded = encoded.replace("-","");
        // Start from an empty result
        imageBaseUrl = "";

        // Each group of three characters encodes one character
        for (int index = 0; index < encoded.length(); index += 4 - 1) {
            // The two hex digits after the key digit
            String hexDigit = encoded.substring(index + 1, index + 3);

            // XOR the hex value with the leading decimal digit
            imageBaseUrl += (char) (Integer.parseInt(hexDigit, 16) ^ Integer.parseInt(String.valueOf(encoded.charAt(index)), 10));
        }

        // fetchMatches builds logo URLs from the field, so it must be decoded before the first
        // response is parsed.
        return imageBaseUrl;
    }

    // Decodes the series endpoint path into seriesUrl
    public String decodeSeriesUrl(String encoded){
        // Same three-character scheme, writing seriesUrl.
        encoded = encoded.replace("-","");
        // Start from an empty result
        seriesUrl  = "";

        // Each group of three characters encodes one character
        for (int index = 0; index < encoded.length(); index += 4 - 1) {
            // The two hex digits after the key digit
            String hexDigit = encoded.substring(index + 1, index + 3);

            // XOR the hex value with the leading decimal digit
            seriesUrl  += (char) (Integer.parseInt(hexDigit, 16) ^ Integer.parseInt(String.valueOf(encoded.charAt(index)), 10));
        }

        // Only the field is used by fetchSeries; the returned value is ignored by initUrls.
        return seriesUrl;
    }

    // Method to initialize URLs
    public void initUrls() {
        // Each decoder writes its own field, so the order of the three calls does not matter. This
        // runs at creation, again on every refresh tick, and before fetchSeries, each time
        // overwriting the fields with the same values.
        decodeMatchUrl("634-927-737-42b-162-471-371-87a-762-56b-773-66b-465-87c-467-66e-366-370-12f-16b-774-46b-769");
        decodeImageUrl("36b-377-276-878-87b-53f-629-728-564-777-861-729-467-97b-56c-665-260-772-67c-379-628-360-26d-36e-32c-869-629-468-267-364-564-261-67f-827-66f-66b-766-364-560-97a-728-761-468-564-265-477-629-571-762-766-26f-25d");
        decodeSeriesUrl("83a-32d-434-32c-97a-566-46c-758-86b-362-569-86d-56b-266-263-476-42a-963-675-26d-668");
    }

    // Loads the series list
    public void fetchSeries() {
        // Returns early when getActivity() is null, so no request is queued.
        if (getActivity() == null) return;

        // Three parts are concatenated: the base from StActivity, the SplashFragment segment and
        // the decoded path. If any of them is null, Java string concatenation inserts the text
        // "null".
        String requestUrl   = StActivity.apiBaseUrl + SplashFragment.coolConfig + seriesUrl  ;
        if (seriesRequestQueue  == null) {
            // Volley.newRequestQueue starts its own worker threads; responses come back on the
            // main thread, so the listeners can touch views.
            seriesRequestQueue   = Volley.newRequestQueue(getActivity());
        }

        // A GET with a null body; Volley parses the reply as a JSONObject before calling
        // onResponse.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(
                Request.Method.GET,
                requestUrl,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The list is rebuilt from scratch on every response, and a shown
                            // list told at once. If parsing throws partway through, it keeps the
                            // entries read so far, but the adapter is not replaced.
                            seriesList.clear();
                            // On the first response the recycler has no adapter yet, so the notify
                            // is skipped.
                            if (seriesRecycler.getAdapter() != null) {
                                seriesRecycler.getAdapter().notifyDataSetChanged();
                            }
                            // A reply without a "series" array throws here and leaves the list
                            // empty, with the old adapter kept.
                            JSONArray seriesArray = response.getJSONArray("series");
                            for (int i = 0; i < seriesArray.length(); i++) {
                                JSONObject seriesObject = seriesArray.getJSONObject(i);
                                Series series = new Series();
                                // getString throws when "id" or "name" is missing, ending the loop
                                // at that entry.
                                series.setId(seriesObject.getString("id"));
                                series.setName(seriesObject.getString("name"));

                                seriesList.add(series);
                            }

                            // The response can arrive after getActivity() has become null, so the recycler
                            // is only touched when it is still there.
                            if (getActivity() != null) {
                                // A new adapter and layout manager are created on every response
                                // rather than updating the old ones.
                                SeriesAdapter seriesAdapter = new SeriesAdapter   (getActivity(), seriesList);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                seriesRecycler.setLayoutManager(layoutManager);
                                seriesRecycler.setAdapter(seriesAdapter);
                            }
                        } catch (JSONException e) {
                            // Parse failures are only printed; nothing is shown to the user.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );

        seriesRequestQueue.add(jsonRequest);
    }

    // Loads the match list
    public void fetchMatches() {
        // Without getActivity() there is no context for the queue, so nothing is fetched.
        if (getActivity() == null) return;

        // Built the same way as the series URL, with matchUrl as the path.
        String requestUrl = StActivity.apiBaseUrl + SplashFragment.coolConfig + matchUrl;
        if (matchRequestQueue == null) {
            matchRequestQueue = Volley.newRequestQueue(getActivity());
        }

        // A StringRequest is used because the body is a top-level JSON array, parsed by hand
        // below.
        StringRequest request = new StringRequest(
                Request.Method.GET,
                requestUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The full body is logged at error level on every refresh.
                            Log.e("Tag", response);
                            // Clearing first means each refresh replaces the list instead of
                            // appending duplicates; the adapter shares the list, so it is told.
                            matches.clear();
                            // matchAdapter must already exist; onCreateView creates it when
                            // getActivity() is non-null.
                            matchAdapter.notifyDataSetChanged();
                            // A body that is not a JSON array throws here, which leads to the
                            // toast below and keeps the progress bar visible.
                            JSONArray matchArray = new JSONArray(response);

                            for (int i = 0; i < matchArray.length(); i++) {
                                Match match = new Match();
                                JSONObject matchObject = matchArray.getJSONObject(i);

                                // Basic match info
                                match.setMatchId(matchObject.getString("matchId"));
                                // "matchId", "srsid", "srs" and "datapath" are required; a missing
                                // key throws and stops the parse, keeping the matches added before
                                // it.
                                match.setSrsId       (matchObject.getString("srsid"));
                                String seriesName    = matchObject.getString("srs");
                                match.setDataPath        (matchObject.getString("datapath"));

                                // Header information
                                if(matchObject.has("header")){
                                    JSONObject header = matchObject.getJSONObject("header");
                                    String date      = header.getString("startdt");
                                    String time      = header.getString("stTme");

                                    try{
                                        // Start time as sent by the server
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");

                                        // A time such as "14:30" is parsed and then formatted as
                                        // "02:30 PM", giving "02:30 PM • " followed by the raw
                                        // startdt text. Both formats use the default locale and
                                        // time zone, so the AM/PM marker follows the device
                                        // locale.
                                        Date startTime = simpleDateFormat.parse(time);

                                        // Shown in 12-hour form
                                        SimpleDateFormat fmt = new SimpleDateFormat("hh:mm a");
                                        String shownTime = fmt.format(startTime);
                                        match.setStartTime ( shownTime+  " " + '\u2022' + " " + date );

                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }
                                    // The match number and the series name from "srs" are joined
                                    // with a bullet, e.g. "3rd ODI • " plus the series name.
                                    match.setMatchNumber    (header.getString("mnum")+" " + '\u2022' + " " + seriesName);
                                    match.setType           (header.getString("type"));
                                    match.setDescription    (header.getString("mchDesc"));

                                    String mchState = header.getString("mchState");
                                    // The comparison is case-sensitive, so "Complete" is not
                                    // turned into "Finished" but falls to the capitalising branch.
                                    if(mchState.equals("complete")){
                                        match.setStatus("Finished");
                                    }else if(mchState.equals("preview")){
                                        match.setStatus("Upcoming");
                                    }else if(!mchState.isEmpty()){
                                        // Other states are shown with only the first letter
                                        // capitalised, so "stumps" becomes "Stumps". An empty
                                        // state is left unset.
                                        match.setStatus(mchState.substring(0, 1).toUpperCase() + mchState.substring(1));
                                    }

                                    // "status" is required once a header exists; if it is missing
                                    // the parse ends here.
                                    match.setStatusText     (header.getString("status"));

                                }

                                // Team information; a match without a team block keeps no id
                                // from the match before.
                                team1Id = null;
                                team2Id = null;
                                JSONObject team1 = null;
                                if(matchObject.has("team1")) {
                                    team1 = matchObject.getJSONObject("team1");

                                    // The logo URL is imageBaseUrl, then the id, then ".png", e.g.
                                    // id "12" ends in "12.png".
                                    team1Id     = team1.getString("id");
                                    String team1Name    = team1.getString("name");
                                    match.setTeam1ShortName (team1.getString("sName"));
                                    match.setTeam1Logo  (imageBaseUrl+ team1Id + ".png");
                                }

                                JSONObject team2 = null;
                                if(matchObject.has("team2")) {
                                    team2 = matchObject.getJSONObject("team2");

                                    // Mirrors team1; each block is optional, but once present
                                    // "id", "name" and "sName" are required.
                                    team2Id     = team2.getString("id");
                                    String team2Name    = team2.getString("name");
                                    match.setTeam2ShortName (team2.getString("sName"));
                                    match.setTeam2Logo  (imageBaseUrl+ team2Id + ".png");
                                }

                                // Score information from miniscore
                                if(matchObject.has("miniscore")) {
                                    JSONObject miniscore = matchObject.getJSONObject("miniscore");

                                    // getString returns numbers in string form, so the ids compare
                                    // as text with the team ids read above.
                                    String batTeamId = miniscore.getString("batteamid");
                                    String bowlTeamId = miniscore.getString("bowlteamid");

                                    // Determine which team is batting and bowling based on team IDs
                                    if(batTeamId.equals(team1Id)) {
                                        String team1BatScore = miniscore.getString("batteamscore");
                                        String team1Overs = miniscore.getString("overs");
                                        String team2BowlScore = miniscore.getString("bowlteamscore");
                                        String team2Overs = miniscore.getString("bowlteamovers");

                                        // The bowling side's score comes from "bowlteamscore", so
                                        // when team1 bats team2 gets the bowling figures.
                                        match.setTeam1Score (team1BatScore);
                                        match.setTeam2Score (team2BowlScore);

                                        // An overs value of exactly "0" leaves the overs unset, so
                                        // "12.3" shows as "12.3 Overs" while "0" shows nothing.
                                        if(!team1Overs.equals("0")) {
                                            match.setTeam1Overs (team1Overs+" Overs");
                                        }
                                        if(!team2Overs.equals("0")) {
                                            match.setTeam2Overs (team2Overs+" Overs");
                                        }
                                    } else if(batTeamId.equals(team2Id)) {
                                        String team2BatScore = miniscore.getString("batteamscore");
                                        String team2Overs = miniscore.getString("overs");
                                        String team1BowlScore = miniscore.getString("bowlteamscore");
                                        String team1Overs = miniscore.getString("bowlteamovers");

                                        // The same "0" rule applies to both sides' overs here.
                                        match.setTeam1Score (team1BowlScore);
                                        if(!team2Overs.equals("0")) {
                                            match.setTeam2Overs (team2Overs+" Overs");
                                        }
                                        if(!team1Overs.equals("0")) {
                                            match.setTeam1Overs (team1Overs+" Overs");
                                        }

                                        match.setTeam2Score (team2BatScore);
                                    }
                                }

                                // Alert information is read but not used
                                if(matchObject.has("valueAdd")) {
                                    JSONObject valueAdd = matchObject.getJSONObject("valueAdd");
                                    JSONObject alerts = valueAdd.getJSONObject("alerts");
                                    alerts.getString("enabled");
                                    alerts.getString("type");
                                }

                                // Notifying after each add lets the cards appear one by one as
                                // they are parsed.
                                matches.add(match);
                                matchAdapter.notifyDataSetChanged();
                            }
                            // Reached only when the whole array parses; after a parse error or a
                            // network failure the progress bar stays visible.
                            progressBar.setVisibility(View.GONE);  // Hide progress bar
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The message of the JSONException is shown to the user in a long
                            // toast.
                            Toast.makeText(getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );

        // Requests from successive ticks share this queue.
        matchRequestQueue.add(request);
    }

    /**
     * Reposts itself every 2000 ms until onDestroyView ends it. Each call starts another
     * independent chain.
     */
    public void schedulePeriodicRefresh() {
        // 2 seconds delay
        final int delay = 2000;

        // The handler is bound to the main thread's looper, so the ticks run on that thread.
        refreshHandler.postDelayed(new Runnable() {
            public void run() {
                // While paused or stopped the tick does no work but still reposts, so the loop
                // resumes without being restarted.
                if(visibilityState==1) {
                    // The paths are decoded again before each fetch.
                    initUrls();
                    fetchMatches();
                }
                // Reposting at the end of run keeps each tick at least 2000 ms after the previous
                // one.
                schedulePeriodicRefresh();
            }
        }, delay);
    }

    /**
     * Inflates the house ad card into houseAdContainer, hides it, then lets the loader fill it in.
     * The listener shows the card on success or a failure message in the loading text instead. The
     * endpoint is a fixed URL, and the loader is asked to refresh on its own.
     */
    public void showHouseAd(){

        // Inflate AdView using LayoutInflater
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // attachToRoot is false so the view can be added explicitly on the next step.
        final View adView = inflater.inflate(R.layout.house_ads_native, houseAdContainer, false);

        // Add AdView to the container
        houseAdContainer.addView(adView);

        // Hidden until the ad has loaded
        adView.findViewById(R.id.card_view).setVisibility(View.GONE);

        // Refer to views
        final TextView loadingText = adView.findViewById(R.id.loading);

        // Create and configure HouseAdLoader
        HouseAdLoader houseAdLoader = new HouseAdLoader(getContext(), "https://vendor.example/CricketAds/cricketlinefast");
        // The loader is handed the card itself, the same view that onAdLoaded later makes visible.
        houseAdLoader.setAdView(adView.findViewById(R.id.card_view));
        houseAdLoader.setAutoRefresh(true);

        houseAdLoader.setAdListener(new HouseAdListener() {
            @Override
            public void onAdFailed(Exception e) {
                // String.format prints a null message as "null", giving "AdFaild:null".
                loadingText.setText(String.format("%s%s", "AdFaild:", e.getMessage()));
                loadingText.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdLoaded() {
                loadingText.setVisibility(View.GONE);

                adView.findViewById(R.id.card_view).setVisibility(View.VISIBLE);

            }
        });

        houseAdLoader.load();

    }

    /**
     * Builds a new untitled dialog on each call and stores it in connectDialog. Both the retry
     * button and the back key only dismiss it; nothing is retried.
     */
    public void showConnectDialog(){
        connectDialog = new Dialog(getActivity());
        connectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it; the key listener below handles back.
        connectDialog.setCancelable(false);
        connectDialog.setContentView(R.layout.connect_dialog);
        // A transparent window background lets the layout's own shape show.
        connectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button retry = connectDialog.findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectDialog.dismiss();
            }
        });

        connectDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    connectDialog.dismiss();
                }
                // Returning true consumes every key while the dialog is shown, not only back.
                return true;
            }
        });
        connectDialog.show();

    }

    /**
     * Requests one Google native ad with the unit id from SplashFragment.livesConfig. It is called
     * only from the Audience Network error callback, so it runs only when that ad fails to load.
     */
    public final void loadUnifiedAd() {
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), SplashFragment.livesConfig);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd loadedAd) {

                // Release the previous ad before showing the new one
                if (CricketHomeFragment.this.unifiedAd != null) {
                    CricketHomeFragment.this.unifiedAd.destroy();
                }
                CricketHomeFragment.this.unifiedAd = loadedAd;
                // rootView must already be set; the container is emptied before adding, so only
                // one Google ad is shown at a time.
                LinearLayout frameLayout = rootView.findViewById(R.id.native_main_container_setc);
                // Inflated without a parent because it is added to the container by hand below.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                populateUnifiedAdView(loadedAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });



        AdEventListener adEventListener = new AdEventListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Failures are only logged with the error code passed to super; nothing else is
                // shown.
                Log.e("gfg","no");
            }
        };

        builder.withAdListener(adEventListener);

        // Build the loader and request an ad
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view on adView, fills the ones the ad provides and hides the rest.
     * INVISIBLE keeps a missing asset's space in the layout, while a missing icon uses GONE and
     * collapses it. setNativeAd comes last, after the views are registered and filled.
     */
    public final void populateUnifiedAdView(UnifiedNativeAd unifiedAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is always set.
        ((TextView) adView.getHeadlineView()).setText(unifiedAd.getHeadline());

        // The other assets are hidden when missing.
        if (unifiedAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedAd.getBody());
        }

        if (unifiedAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(unifiedAd.getCallToAction());
        }

        if (unifiedAd.getIcon() == null) {
            // Unlike the other assets, a missing icon frees its space.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    unifiedAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(unifiedAd.getPrice());
        }

        if (unifiedAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(unifiedAd.getStore());
        }

        if (unifiedAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(unifiedAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (unifiedAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(unifiedAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Bind the ad to the populated view.
        adView.setNativeAd(unifiedAd);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here; the fragment framework attaches the
        // returned view.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // Get the current app's package name
        String packageName = getActivity().getPackageName();
        // Set the expected package name for comparison
        String expectedPackageName = SplashFragment.remotePackageName;

        // Close the activity unless both names are the app's package name
        if ("com.zaldaro.teamcriecketappfree".equals(expectedPackageName)) {
            if ("com.zaldaro.teamcriecketappfree".equals(packageName)) {
                if (!packageName.equals(expectedPackageName)) {
                    // Close the activity
                    getActivity().finish();
                }
            } else {
                // Close the activity
                getActivity().finish();
            }
        } else {
            // Close the activity
            getActivity().finish();
        }

        // The house ad card is added to this container by showHouseAd.
        houseAdContainer = rootView.findViewById(R.id.native_ad_exomoon);

        drawerLayout = rootView.findViewById(R.id.drawer_layout);
        LinearLayout hamburger = rootView.findViewById(R.id.open_drawer);

        hamburger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gravity.START opens the drawer from the leading edge, which follows layout
                // direction.
                drawerLayout.openDrawer(Gravity.START);
            }
        });

        LinearLayout rateus = rootView.findViewById(R.id.rateus);
        rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helpers are static and take the fragment, so other screens can reuse them.
                rateApp(CricketHomeFragment.this);
            }
        });

        LinearLayout shareapp = rootView.findViewById(R.id.shareapp);
        shareapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp(CricketHomeFragment.this);
            }
        });


        LinearLayout privacypolicy = rootView.findViewById(R.id.privacypolicy);
        privacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPrivacyPolicy(CricketHomeFragment.this);
            }
        });

        LinearLayout advertise = rootView.findViewById(R.id.advertise);
        advertise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The advertise entry opens only the connect dialog.
                showConnectDialog();

            }
        });

        // Decode the API paths
        initUrls();


        // The house ad is shown only for a non-null value of exactly "1".
        if(SplashFragment.exoAdStatus != null && SplashFragment.exoAdStatus.equals("1")) {
            showHouseAd();
        }


        // facebookStatus is not null-checked, so it must be set before this view is created.
        if(SplashFragment.facebookStatus.equals("1")) {
            loadNativeAd();
        }

        // Initialize Home views
        matchRecycler = rootView.findViewById(R.id.homematch_recycler);
        pagerIndicator = rootView.findViewById(R.id.indicator);
        adContainer = rootView.findViewById(R.id.native_ad_container);

        // Set up the RecyclerView
        seriesRecycler = rootView.findViewById(R.id.home_series_recycler);

        // The match adapter is created only when getActivity() is non-null. fetchMatches calls
        // notifyDataSetChanged on it, so it depends on this having run.
        if (getActivity() != null) {
            // The adapter receives the same matches list that fetchMatches clears and refills.
            matchAdapter = new LiveMatchAdapter(getActivity(), matches);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            matchRecycler.setLayoutManager(layoutManager);
            matchRecycler.setAdapter(matchAdapter);

            // PagerSnapHelper settles the strip on one card per swipe; the indicator follows the
            // snapped position.
            snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(matchRecycler);
            pagerIndicator.attachToRecyclerView(matchRecycler);
        }

        // Assigned before the posted first load can run, since that runnable executes on the main
        // thread only after this method returns.
        progressBar = rootView.findViewById(R.id.home_progressbar);


        // Delay fetching data
        refreshHandler.postDelayed(() -> {
            schedulePeriodicRefresh();
            fetchMatches();
            initUrls();
            fetchSeries();
        }, 500);

        return rootView;
    }


    /**
     * The drawer's rate, share and privacy actions; the more tab calls them too.
     */
    public static void rateApp(Fragment fragment) {
        // The market: scheme opens the store app for this package; if no app handles it, the web
        // store page is opened instead.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + fragment.getActivity().getPackageName()));
        try {
            fragment.startActivity(i);
        } catch (ActivityNotFoundException e) {
            // The fallback launch is outside the try, so its own failure is not caught here.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                    + fragment.getActivity().getPackageName())));
        }
    }

    /**
     * Builds a plain-text message from the app name, a blank line, a download prompt and the store
     * link, then offers it through a chooser. Any exception while building or launching shows a
     * short toast.
     */
    public static void shareApp(Fragment fragment) {
        try {
            Intent shareIntent   = new Intent(Intent.ACTION_SEND   );
            shareIntent.setType("text/plain");
            String shareMessage = "";
            shareMessage = shareMessage + fragment.getResources().getString(R.string.app_name);
            shareMessage = shareMessage   + "\n\nDownload from here :\n";
            shareMessage = shareMessage   + "http://play.google.com/store/apps/details?id=" + fragment.getActivity().getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // The chooser shows the "Share via" title and lists apps that accept text/plain.
            fragment.startActivity(Intent.createChooser(shareIntent, "Share via"));
        } catch(Exception e) {
            Toast.makeText(fragment.getContext(), "Something problem please try again!!", Toast.LENGTH_SHORT).show();
        }
    }

    public static void openPrivacyPolicy(Fragment fragment) {

        // Open the privacy policy in a web browser
        try {
            // The page is a fixed URL; if no browser can handle ACTION_VIEW, a toast asks the user
            // to install one.
            String url = "https://vendor.example/Privacy-Policy/cricket";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            fragment.startActivity(i);
        }
        catch(ActivityNotFoundException e){
            Toast.makeText(fragment.getActivity(), "No application can handle this request. Please install a webbrowser",  Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

    }

    /**
     * Requests one Audience Network native ad with the placement id from SplashFragment.hajConfig.
     * A successful load is rendered by renderNativeAd, and an error falls back to loadUnifiedAd.
     */
    public final void loadNativeAd() {
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(getActivity(), SplashFragment.hajConfig);
        // Set a listener to get notified on changes or when the native ad is clicked.
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Fall back to the other native ad
                loadUnifiedAd();

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Only show the ad that was requested last
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                renderNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Unregisters any earlier binding of this ad, inflates a fresh layout into adContainer, adds
     * the ad-choices view, and fills in the text fields. It ends by registering the layout, with
     * media, icon and the two clickable views, for interaction.
     */
    public final void renderNativeAd(NativeAd nativeAd) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, adContainer, false);
        adContainer.addView(nativeAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is built against adContainer, and the choices slot is emptied first so
        // only one is shown.
        AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeAd, adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // The call to action is hidden when the ad has none, but its text is still set.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // The title and the call to action are clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call to action take clicks; media and icon are passed as the ad's
        // asset views.
        nativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

}
