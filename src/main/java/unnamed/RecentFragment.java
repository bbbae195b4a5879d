/*
 * Fetches the recent matches and shows them in a RecyclerView. onCreateView sets up the views and
 * hands the shared matches list to RecentMatchAdapter, then starts loadMatches. The response
 * callback refills that same list and notifies the adapter, so the list object itself must never
 * be replaced. The views used by the callbacks are assigned before the request is sent.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zaldaro.teamcriecketappfree.R;
import com.zaldaro.teamcriecketappfree.StActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The "recent" tab of the main screen: the recent matches through RecentMatchAdapter. Each value
 * goes into the MatchInfo field that the adapter shows it from, or hands on to LiveActivity.
 */
public class RecentFragment extends Fragment {

    /**
     * Owned by this fragment and shared with the adapter by reference; it is cleared and refilled
     * on each successful response.
     */
    public List<MatchInfo> matches = new ArrayList<>();
    public RecentMatchAdapter adapter;
    public View progressBar, notFoundLayout;
    /**
     * Created lazily on the first load and reused by later loads.
     */
    public RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent, container, false);
        progressBar = view.findViewById(R.id.recent_progressbar);
        notFoundLayout = view.findViewById(R.id.recent_notfound);
        RecyclerView recycler = view.findViewById(R.id.recent_recycler);
        adapter = new RecentMatchAdapter(getActivity(), matches);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        loadMatches();
        return view;
    }

    public void loadMatches() {
        // The three parts are joined with no separator added between them, so each part must carry
        // its own slashes.
        String url = StActivity.apiBaseUrl + SplashFragment.cooliConfig + "matches/recent";
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The spinner is hidden before parsing, so it goes away after both a well-formed
                // and a malformed response.
                progressBar.setVisibility(View.GONE);
                try {
                    // Clearing first means a reload replaces the old matches instead of appending
                    // to them.
                    matches.clear();
                    JSONArray array = response.getJSONArray("matches");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject match = array.getJSONObject(i);
                        // A missing key, such as a match without team2, throws JSONException,
                        // which ends the loop and shows the not-found layout.
                        JSONObject team1 = match.getJSONObject("team1");
                        JSONObject team2 = match.getJSONObject("team2");
                        MatchInfo info = new MatchInfo();
                        info.setSeriesName(match.getString("series_name"));
                        info.setMatchDate(match.getString("date"));
                        info.setTeam1Name(team1.getString("name"));
                        info.setTeam2Name(team2.getString("name"));
                        info.setMatchStatus(match.getString("status"));
                        info.setTeam1Icon(team1.getString("logo"));
                        info.setTeam2Icon(team2.getString("logo"));
                        info.setMatchDesc(match.getString("match_desc"));
                        info.setMatchId(match.getString("match_id"));
                        info.setDatapath(match.getString("data_path"));
                        info.setSeriesId(match.getString("series_id"));
                        matches.add(info);
                    }
                    // An empty matches array reaches this point with an empty list and leaves
                    // notFoundLayout hidden.
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    notFoundLayout.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error hides the spinner and shows the not-found layout, and
                // leaves the list as it was.
                progressBar.setVisibility(View.GONE);
                notFoundLayout.setVisibility(View.VISIBLE);
            }
        }));
    }
}
