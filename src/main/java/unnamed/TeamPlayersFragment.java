/*
 * Loads one team's players in one series and lists them with SquadAdapter. onCreateView builds the
 * views and adapter around the shared players list and calls loadPlayers. The response refills
 * that list in place and notifies the adapter. The ids come from TeamActivity's static fields, so
 * they must be set before this view is created.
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
import com.zaldaro.teamcriecketappfree.TeamActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The PLAYERS tab of a team: the players of TeamActivity.teamKey in the series
 * TeamActivity.teamSrsId. A tap opens the player's profile.
 */
public class TeamPlayersFragment extends Fragment {

    /**
     * Shared with SquadAdapter by reference; assigning a new list here instead of clearing would
     * leave the adapter showing the old one.
     */
    public List<Player> players = new ArrayList<>();
    public SquadAdapter adapter;
    public View progressBar, notFoundLayout;
    /**
     * Created on the first load and reused afterwards.
     */
    public RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_players, container, false);
        progressBar = view.findViewById(R.id.teamplayers_progressbar);
        notFoundLayout = view.findViewById(R.id.teamplayers_notfound);
        RecyclerView recycler = view.findViewById(R.id.teamplayers_recycler);
        adapter = new SquadAdapter(getActivity(), players);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        loadPlayers();
        return view;
    }

    public void loadPlayers() {
        // With series id S and team id T, the result is base + config +
        // "series/S/teams/T/players"; no slash is added between base, config and "series/".
        String url = StActivity.apiBaseUrl + SplashFragment.cooliConfig + "series/" + TeamActivity.teamSrsId
                + "/teams/" + TeamActivity.teamKey + "/players";
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Hidden before parsing, so both good and malformed responses end the loading
                // state.
                progressBar.setVisibility(View.GONE);
                try {
                    // Clearing first makes a repeated load replace the players rather than append
                    // to them.
                    players.clear();
                    JSONArray array = response.getJSONArray("players");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        Player player = new Player();
                        // A player lacking id, name or role throws JSONException and shows the
                        // not-found layout.
                        player.setId(object.getString("id"));
                        player.setName(object.getString("name"));
                        player.setRole(object.getString("role"));
                        players.add(player);
                    }
                    // An empty players array gives an empty list and leaves notFoundLayout hidden.
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    notFoundLayout.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error leaves the list as it was and shows the not-found layout.
                progressBar.setVisibility(View.GONE);
                notFoundLayout.setVisibility(View.VISIBLE);
            }
        }));
    }
}
