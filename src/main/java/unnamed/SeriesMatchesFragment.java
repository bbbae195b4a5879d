/*
 * Shows one series' matches in a list filled from a JSON web request. onCreateView checks package
 * names, fills the URL pieces, binds the views and the adapter, and posts loadMatches to run 500
 * ms later. loadMatches joins static values from StActivity, SplashFragment and SeriesActivity
 * with the decoded pieces into one GET URL, then turns each entry of the reply into a MatchItem.
 * The matches list is shared by reference with MatchesAdapter, so every change to it is followed
 * by notifyDataSetChanged. Success, a JSON error and a network error all end the loading display.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldaro.teamcriecketappfree.R;
import com.zaldaro.teamcriecketappfree.SeriesActivity;
import com.zaldaro.teamcriecketappfree.StActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

public class SeriesMatchesFragment extends Fragment
{

    public RecyclerView matchesRecycler;
    public LinearLayout progressLayout;
    /**
     * This same list object is handed to MatchesAdapter, so the fragment changes it in place and
     * never replaces it.
     */
    public List<MatchItem> matches = new ArrayList<>();
    public MatchesAdapter matchesAdapter;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Created on the first load and reused by later refreshes.
     */
    public RequestQueue requestQueue;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Each decode method overwrites its own field. loadMatches puts urlMiddle before the series
     * key and urlEnd after it, and imageBaseUrl prefixes every team image path.
     */
    public String urlMiddle,urlEnd,extraValue,imageBaseUrl;
    /**
     * A no-argument public constructor lets the framework recreate the fragment.
     */
    public SeriesMatchesFragment() {}
    // Each group of three characters holds a key digit followed by two hex digits XORed with it.
    public String decodeIntoExtraValue(@NonNull String input) {
        // Dashes only separate groups and are removed first, so groups are counted from position
        // 0. A length that is not a multiple of three makes substring throw, and a key that is not
        // a digit makes parseInt throw.
        final String clean = input.replace("-", "");
        // Reset first, so a repeat call replaces the earlier result instead of appending to it.
        extraValue = "";
        for (int i = 0; i < clean.length(); i += 3) {
            final String hexChunk = clean.substring(i + 1, i + 3);
            // The key is one decimal digit, so the XOR changes only the low four bits. For
            // example, key 3 with hex 30 gives 0x30 ^ 3 = 0x33.
            extraValue += (char) (Integer.parseInt(hexChunk, 16) ^ Integer.parseInt(String.valueOf(clean.charAt(i))));
        }

        return extraValue;
    }
    /**
     * Same decoding as decodeIntoExtraValue; the result replaces urlMiddle.
     */
    public String decodeIntoUrlMiddle(@NonNull String input) {
        final String clean = input.replace("-", "");
        urlMiddle = "";
        for (int i = 0; i < clean.length(); i += 3) {
            final String hexChunk = clean.substring(i + 1, i + 3);
            urlMiddle += (char) (Integer.parseInt(hexChunk, 16) ^ Integer.parseInt(String.valueOf(clean.charAt(i))));
        }

        return urlMiddle;
    }
    /**
     * Same decoding; the result replaces imageBaseUrl, which loadMatches puts before each team id
     * and ".jpg".
     */
    public String decodeIntoImageBaseUrl(@NonNull String input) {
        final String clean = input.replace("-", "");
        imageBaseUrl = "";
        for (int i = 0; i < clean.length(); i += 3) {
            final String hexChunk = clean.substring(i + 1, i + 3);
            imageBaseUrl += (char) (Integer.parseInt(hexChunk, 16) ^ Integer.parseInt(String.valueOf(clean.charAt(i))));
        }

        return imageBaseUrl;
    }
    /**
     * Same decoding; the result replaces urlEnd, the last piece of the request URL.
     */
    public String decodeIntoUrlEnd(@NonNull String input) {
        final String clean = input.replace("-", "");
        urlEnd = "";
        for (int i = 0; i < clean.length(); i += 3) {
            final String hexChunk = clean.substring(i + 1, i + 3);
            urlEnd += (char) (Integer.parseInt(hexChunk, 16) ^ Integer.parseInt(String.valueOf(clean.charAt(i))));
        }

        return urlEnd;
    }
    /**
     * Fills urlEnd, urlMiddle and imageBaseUrl from fixed inputs, so each call gives the same
     * values. It must run before loadMatches, or the URL would contain the text "null" in place of
     * those pieces.
     */
    public void decodeAllPaths(){

        decodeIntoUrlEnd("926-568-362-97d-86b-76f-366-87b");
        decodeIntoUrlMiddle("87b-762-371-76e-461-477-728");
        decodeIntoImageBaseUrl("860-377-470-474-97a-13b-728-32c-968-878-66f-52b-360-775-168-96a-664-772-47e-379" +
                "-826-86b-26d-26f-827-766-728-36f-560-562-968-665-47d-728-66f-568-362-364-762-370-629-761-569-564-166" +
                "-477-926-773-366-263-26f-45b");

    }
    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
            final ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Closes the activity unless the package names match.
        if ("com.zaldaro.teamcriecketappfree".equals(SplashFragment.remotePackageName)) {
            // The activity keeps running only when the remote name and the activity's package both
            // equal the literal; a null remote name fails the first test. finish() does not return
            // from this method, so the view is still built and the delayed load is still posted.
            if ("com.zaldaro.teamcriecketappfree".equals(getActivity().getPackageName())) {
                if (!getActivity().getPackageName().equals(SplashFragment.remotePackageName)) {
                    getActivity().finish();
                }
            } else {
                getActivity().finish();
            }
        } else {
            getActivity().finish();
        }
        // Runs again inside the delayed task below.
        decodeAllPaths();
        View view = inflater.inflate(R.layout.fragment_series_matchs, container, false);
        extraValue = decodeIntoExtraValue("76f-87c-773-979-675-53f-629-42b-762-67e-669-865-56a-966-16f-36a-769-167-56a" +
                "-773-86d-566-76f-826-566-16e-36e-12e-241-674-960-566-368-663-470-746-561-477-629-665-87a-168-566-46f-267" +
                "-672-36f-56c-967-86d-563-667-87b-377");
        // These lookups fill the fields that the refresh listener and the response callbacks use.
        matchesRecycler = view.findViewById(R.id.srsmatches_rcycler);
        progressLayout = view.findViewById(R.id.srsmatches_progressbar);
        swipeRefresh = view.findViewById(R.id.seriesmatches_swipe);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        // Clearing first keeps a reload from appending a second copy of every match; the adapter
        // is told of the change at once.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
                                          { @Override public void onRefresh()
                                          { matches.clear();
                                            matchesAdapter.notifyDataSetChanged();
                                            loadMatches(); } });
        // If the fragment is detached here, the adapter and the layout manager are not created.
        if (getActivity()!=null)
        {
            // The adapter receives the activity, the shared matches list and this fragment.
            matchesAdapter = new MatchesAdapter(getActivity(), matches,this);
            layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
            matchesRecycler.setLayoutManager(layoutManager);
            matchesRecycler.setAdapter(matchesAdapter);
        }

        // A Handler made with no arguments posts to this thread's looper, so the load starts on
        // the main thread 500 ms later. If the fragment is detached by then, loadMatches does
        // nothing.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run(){
                decodeAllPaths();
                loadMatches();
            }
        }, 500);
        return view;
    }

    /**
     * Does nothing while the fragment is detached. Otherwise it queues one request and returns at
     * once; the list is filled later in the callback.
     */
    public void loadMatches()
    {
        if (getActivity()!=null)
        {
            // Plain string concatenation, so a null static or field becomes the text "null" inside
            // the URL.
            String url = StActivity.apiBaseUrl+SplashFragment.cooliConfig+urlMiddle+SeriesActivity.seriesKey+urlEnd;
            // Lazily created, one queue per fragment instance.
            if (requestQueue == null){
                requestQueue = Volley.newRequestQueue(getActivity());
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    url, null,
                    new Response.Listener<JSONObject>() {
                        // Volley delivers this callback on the main thread by default, so views
                        // and the adapter can be changed directly.
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // A missing "matches" array, or a missing required key in one
                                // entry, throws JSONException. The rest of the loop is abandoned,
                                // items added earlier stay in the list, and loading ends.
                                JSONArray arrayMatches = response.getJSONArray("matches");
                                for (int i = 0; i < arrayMatches.length(); i++) {
                                    JSONObject match = arrayMatches.getJSONObject(i);
                                    MatchItem item = new MatchItem();
                                    item.setDataPath(match.getString("data_path"));
                                    item.setMatchId(match.getString("match_id"));
                                    item.setSeriesId(match.getString("series_id"));
                                    if (match.has("header"))
                                    {      JSONObject h = match.getJSONObject("header");
                                        // match_desc comes from the header, but series_name is
                                        // read from the match object itself.
                                        item.setMatchDesc(h.getString("match_desc") + " \u2022 " + match.getString("series_name"));
                                        String matchTime = h.getString("start_time");
                                        try {
                                            // start_time holds seconds and is multiplied by 1000
                                            // for Date's milliseconds. A non-numeric value throws
                                            // NumberFormatException, which the catch below
                                            // absorbs, so only matchTime stays unset.
                                            Date startDate = new java.util.Date(Long.valueOf(matchTime) * 1000);
                                            // Uses a 12-hour clock with AM/PM and the device's
                                            // default locale and time zone.
                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a \u2022 dd MMM yyyy");
                                            String startTime = simpleDateFormat.format(startDate);
                                            item.setMatchTime(startTime);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // "Complete" shows as "Finished" and "Preview" as
                                        // "Upcoming". Other titles get a capital first letter,
                                        // e.g. "stumps" becomes "Stumps"; an empty one is left
                                        // unset.
                                        String state = h.getString("state_title");
                                        if (state.equals("Complete")) {
                                            item.setMatchState("Finished");
                                        } else if (state.equals("Preview")) {
                                            item.setMatchState("Upcoming");
                                        } else if (!state.isEmpty()) {
                                            item.setMatchState(state.substring(0, 1).toUpperCase() + state.substring(1));
                                        }
                                        // status is optional; when it is missing the item's status
                                        // is left unset.
                                        if (h.has("status"))
                                        {
                                            item.setStatus(h.getString("status"));
                                        } }
                                    // This block also reads team2, so an entry with team1 but no
                                    // team2 throws JSONException and ends the whole parse. The
                                    // image URL is imageBaseUrl plus the team id plus ".jpg", e.g.
                                    // id "7" ends in "7.jpg".
                                    if (match.has("team1"))
                                    {
                                        JSONObject t1 = match.getJSONObject("team1");
                                        String f1i = t1.getString("id");
                                        item.setTeam1Name(t1.getString("s_name"));
                                        item.setTeam1Image(imageBaseUrl+f1i+".jpg");
                                        JSONObject t2 = match.getJSONObject("team2");
                                        item.setMatchTitle(t1.getString("s_name") + " vs " + t2.getString("s_name"));


                                    }
                                    // team2's name and image are set independently of team1.
                                    if (match.has("team2")) {
                                        JSONObject t2 = match.getJSONObject("team2");
                                        String f2i = t2.getString("id");
                                        item.setTeam2Name(t2.getString("s_name"));
                                        item.setTeam2Image(imageBaseUrl+f2i+".jpg");
                                    }
                                    // Shown as "name • location"; both keys must exist when venue
                                    // does.
                                    if (match.has("venue"))
                                    {
                                        JSONObject v = match.getJSONObject("venue");
                                        item.setVenue(v.getString("name") + " \u2022 " + v.getString("location"));
                                    }
                                    // Scores follow the team, not the batting order. If the
                                    // batting team is team1, its innings fills team1's score and
                                    // overs and the bowling team's fills team2's; otherwise the two
                                    // are swapped. Only innings index 0 is shown, e.g. "145/3" and
                                    // "18.2 Overs". team1 must be present here.
                                    if (match.has("bat_team"))
                                    {
                                        JSONObject b = match.getJSONObject("bat_team");
                                        // Reading team1 here throws if the match has bat_team but
                                        // no team1.
                                        String t1id = match.getJSONObject("team1").getString("id");
                                        if (b.getString("id").equals(t1id)) {
                                            JSONArray inb1 = b.getJSONArray("innings");
                                            // isNull is true both for an empty innings array and
                                            // for a JSON null at index 0, so a side that has not
                                            // batted leaves the scores unset instead of throwing.
                                            if (!inb1.isNull(0)) {
                                                JSONObject inb2 = inb1.getJSONObject(0);
                                                // All three keys are needed; if one is missing, both
                                                // the score and the overs for that side stay unset.
                                                if (inb2.has("score") && inb2.has("wkts") && inb2.has("overs"))
                                                {
                                                    item.setTeam1Score(inb2.getString("score") + "/" + inb2.getString("wkts"));
                                                    item.setTeam1Overs(inb2.getString("overs") + " Overs");
                                                } } if (match.has("bow_team")) {
                                                JSONObject b1 = match.getJSONObject("bow_team");
                                                JSONArray inb3 = b1.getJSONArray("innings");
                                                if (!inb3.isNull(0)) {
                                                    JSONObject inb4 = inb3.getJSONObject(0);
                                                    if (inb4.has("score") && inb4.has("wkts") && inb4.has("overs")) {
                                                        item.setTeam2Score(inb4.getString("score") + "/" + inb4.getString("wkts"));
                                                        item.setTeam2Overs(inb4.getString("overs") + " Overs");
                                                    }
                                                }
                                            }
                                        } else {
                                            // Batting team is team2, so its innings fills team2's
                                            // fields.
                                            JSONArray inb1 = b.getJSONArray("innings");
                                            if (!inb1.isNull(0)) {
                                                JSONObject inb2 = inb1.getJSONObject(0);
                                                if (inb2.has("score") && inb2.has("wkts") && inb2.has("overs")) {
                                                    item.setTeam2Score(inb2.getString("score") + "/" + inb2.getString("wkts"));
                                                    item.setTeam2Overs(inb2.getString("overs") + " Overs");
                                                }
                                            }
                                            // bow_team is optional, but when present it must hold
                                            // an innings array.
                                            if (match.has("bow_team")) {
                                                JSONObject b1 = match.getJSONObject("bow_team");
                                                JSONArray inb3 = b1.getJSONArray("innings");
                                                if (!inb3.isNull(0)) {
                                                    JSONObject inb4 = inb3.getJSONObject(0);
                                                    if (inb4.has("score") && inb4.has("wkts") && inb4.has("overs")) {
                                                        item.setTeam1Score(inb4.getString("score") + "/" + inb4.getString("wkts"));
                                                        item.setTeam1Overs(inb4.getString("overs") + " Overs");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The adapter is told after each added item, so rows appear
                                    // while the loop is still running.
                                    matches.add(item);
                                    matchesAdapter.notifyDataSetChanged();
                                }
                                // After the loop, so an empty matches array ends the loading too.
                                progressLayout.setVisibility(View.GONE);
                                swipeRefresh.setRefreshing(false);
                            } catch (JSONException e) {
                                // Only a stack trace is logged; the user sees no message, just the
                                // partial list.
                                e.printStackTrace();
                                progressLayout.setVisibility(View.GONE);
                                swipeRefresh.setRefreshing(false);
                            }
                        } },new Response.ErrorListener()
                    { @Override public void onErrorResponse(VolleyError error)
                    { progressLayout.setVisibility(View.GONE);
                      swipeRefresh.setRefreshing(false); } });
            requestQueue.add(jsonObjectRequest);

        }
    }
}
