/*
 * Fetches one player's stats as JSON with Volley and shows one part of them. onCreateView reads
 * the part from the arguments, connects a RecyclerView to the rows list through BattingAdapter and
 * starts loadStats. The response callback then fills either infoText or rows, and any network
 * failure or missing key shows the notFound view instead.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zaldaro.teamcriecketappfree.PlayerProfileActivity;
import com.zaldaro.teamcriecketappfree.R;
import com.zaldaro.teamcriecketappfree.StActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One tab of the player profile. It reads its part of the stats of PlayerProfileActivity.playerKey:
 * "info" as the player's details, "batting" or "bowling" as a table through BattingAdapter.
 */
public class PlayerStatsFragment extends Fragment {
    public String part;
    /**
     * Shared with adapter by reference, so the table updates by filling this list and then calling
     * notifyDataSetChanged.
     */
    public List<BattingStats> rows = new ArrayList<>();
    public BattingAdapter adapter;
    public TextView infoText, notFound;
    public RequestQueue requestQueue;

    /**
     * Keeping part in the arguments lets it come back when the system recreates the fragment.
     */
    public static PlayerStatsFragment newInstance(String part) {
        PlayerStatsFragment fragment = new PlayerStatsFragment();
        Bundle args = new Bundle();
        args.putString("part", part);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_stats, container, false);
        part = getArguments().getString("part");
        infoText = view.findViewById(R.id.player_info);
        notFound = view.findViewById(R.id.player_stats_notfound);
        RecyclerView list = view.findViewById(R.id.player_stats_list);
        adapter = new BattingAdapter(getActivity(), rows);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        // Runs on every onCreateView, so a recreated view fetches again; the adapter already
        // exists by the time the response arrives.
        loadStats();
        return view;
    }

    public void loadStats() {
        // Built by plain concatenation, so with a playerKey of 253 the path ends in
        // stats/player/253, and a null key becomes the text null.
        String url = StActivity.apiBaseUrl + SplashFragment.cooliConfig + "stats/player/" + PlayerProfileActivity.playerKey;
        // Created once per fragment instance and reused by later loads.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // part chooses the JSON key: info is read as an object, and any other part,
                    // such as batting, is read as an array under that same name.
                    if (part.equals("info")) {
                        showInfo(response.getJSONObject("info"));
                    } else {
                        showTable(response.getJSONArray(part));
                    }
                } catch (JSONException e) {
                    notFound.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notFound.setVisibility(View.VISIBLE);
            }
        }));
    }

    public void showInfo(JSONObject info) throws JSONException {
        StringBuilder lines = new StringBuilder();
        for (Iterator<String> keys = info.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // getString turns numbers and booleans into text, so every value prints; each entry
            // becomes one "key: value" line.
            lines.append(key).append(": ").append(info.getString(key)).append('\n');
        }
        // trim removes the final newline, and an info object with no keys gives empty text.
        infoText.setText(lines.toString().trim());
    }

    public void showTable(JSONArray stats) throws JSONException {
        // Cleared first so that a second response does not stack its rows on the old ones.
        rows.clear();
        // Header row with an empty label, so three stats give four rows.
        rows.add(new BattingStats("", "Test", "ODI", "T20", "IPL"));
        for (int i = 0; i < stats.length(); i++) {
            JSONObject stat = stats.getJSONObject(i);
            rows.add(new BattingStats(stat.getString("stat"), stat.getString("test"), stat.getString("odi"),
                    stat.getString("t20"), stat.getString("ipl")));
        }
        // One full refresh after all rows are added, since the whole list was replaced.
        adapter.notifyDataSetChanged();
    }
}
