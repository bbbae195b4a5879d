/*
 * Loads the teams of one cricket series from a JSON endpoint and lists them with name, group and
 * photo. initConfig fills seasonId, seriesId and imageBaseUrl, which loadTeams joins with static
 * parts from StActivity, SplashFragment and SeriesActivity into the request URL. The first load
 * runs half a second after the view is created, and each swipe-to-refresh runs it again; every
 * outcome stops the refresh spinner and hides the progress view. A successful reply puts a new
 * adapter over the shared teamList.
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

import com.zaldaro.teamcriecketappfree.R;
import com.zaldaro.teamcriecketappfree.SeriesActivity;
import com.zaldaro.teamcriecketappfree.StActivity;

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

public class SeriesTeamsFragment extends Fragment {

    public RecyclerView teamsRecycler;
    /**
     * Filled in place on each load, and each new TeamsAdapter is given this same list.
     */
    public List<Team> teamList = new ArrayList<>();
    public LinearLayout progressBar, notFoundView;
    public String seasonId, seriesId, imageBaseUrl;

    public SwipeRefreshLayout swipeRefresh;

    public RequestQueue volleyQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Runs before inflation so the decoded fields exist before any load is scheduled.
        initConfig();

        View rootView = inflater.inflate(R.layout.fragment_series_teams, container, false);

        teamsRecycler = rootView.findViewById(R.id.teams_recycler);
        progressBar = rootView.findViewById(R.id.teams_progressbar);
        notFoundView = rootView.findViewById(R.id.teams_notfound);

        swipeRefresh = rootView.findViewById(R.id.swiperefresh_teams);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        // A pull starts a new request; loadTeams turns the spinner off whichever way that request
        // ends.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initConfig();
                loadTeams();
            }
        });

        Handler handler = new Handler();

        final Runnable r = new Runnable() {
            public void run() {
                initConfig();
                loadTeams();
            }
        };

        // The handler was made on the main thread, so loadTeams runs there 500 ms from now.
        handler.postDelayed(r, 500);

        return rootView;
    }

    public void initConfig() {
        // All three inputs are constants, so repeated calls give the same values.
        decodeSeasonId("926-377-560-869-568-477");
        decodeSeriesId("774-86d-775-36a-461-477-12e");
        decodeImageBaseUrl("66e-571-377-272-370-63c-52a-827-766-474-76e-32d-764-476-26b-665-765-174-57f-973-32d-360-56a-568-22d-968-42b-864-560-562-362-467-37a-32c-46d-66b-465-265-366-370-827-563-26e-667-463-370-42b-672-663-465-568-25d");
    }

    // Each group of three characters is a decimal key digit followed by two hex digits XORed with it.
    public String decodeSeriesId(String name) {
        // Once the dashes are removed the length must be a multiple of three, or substring throws;
        // each key character must be a decimal digit.
        String digits = name.replace("-", "");
        // Reset first because characters are appended in the loop; without it a second call would
        // add to the old value.
        seriesId = "";
        for(int i=0;i<digits.length();i+=3) {
            int value = Integer.parseInt(digits.substring(i+1,i+3), 16);
            seriesId = seriesId + (char)( Integer.parseInt(String.valueOf(digits.charAt(i))) ^ value );
        }
        return seriesId;
    }

    /**
     * Same decoding as decodeSeriesId, rebuilding imageBaseUrl from empty.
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
     * Same decoding again, rebuilding seasonId from empty.
     */
    public String decodeSeasonId(String name) {
        String digits = name.replace("-", "");
        seasonId = "";
        for(int i=0;i<digits.length();i+=3) {
            int value = Integer.parseInt(digits.substring(i+1,i+3), 16);
            seasonId = seasonId + (char)( Integer.parseInt(String.valueOf(digits.charAt(i))) ^ value );
        }
        return seasonId;
    }

    public void loadTeams() {

        if(getActivity() != null) {

            // Parts are joined in a fixed order: API base, config part, seriesId, series key, then
            // seasonId; a null static part would be joined as the text null.
            final String requestUrl = StActivity.apiBaseUrl + SplashFragment.cooliConfig + seriesId + SeriesActivity.seriesKey + seasonId;

            if(volleyQueue == null) {
                volleyQueue = Volley.newRequestQueue(getActivity());
            }

            JsonObjectRequest requestJson = new JsonObjectRequest(Request.Method.GET, requestUrl, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {

                        notFoundView.setVisibility(View.GONE);
                        // The list is cleared before parsing, and a shown list told at once, so a
                        // failed parse can leave it empty or only partly filled.
                        teamList.clear();
                        // Until the first successful load the recycler has no adapter, hence the
                        // null check.
                        if (teamsRecycler.getAdapter() != null) {
                            teamsRecycler.getAdapter().notifyDataSetChanged();
                        }
                        // A missing teams array, or a team without id, name or group, throws
                        // JSONException and takes the catch path with the list cleared or partly
                        // filled.
                        JSONArray jsonArray = response.getJSONArray("teams");

                        for(int i=0;i<jsonArray.length();i++) {
                            JSONObject teamsObj = jsonArray.getJSONObject(i);
                            Team team = new Team();
                            String teamId = teamsObj.getString("id");
                            team.setId(teamId);
                            team.setName(teamsObj.getString("name"));
                            team.setGroup(teamsObj.getString("group"));
                            // Photo URL is imageBaseUrl followed by the team id and .jpg, so an id
                            // of 7 gives a URL ending in 7.jpg.
                            team.setImageUrl(imageBaseUrl + teamId + ".jpg");
                            teamList.add(team);
                        }

                        // A new adapter and layout manager are set on every successful load; if
                        // the activity is gone by then, teamList is filled but no new adapter is
                        // set.
                        if(getActivity() != null) {
                            TeamsAdapter adapter = new TeamsAdapter(getActivity(), teamList);
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            teamsRecycler.setLayoutManager(layoutManager);
                            teamsRecycler.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }

                        progressBar.setVisibility(View.GONE);
                        notFoundView.setVisibility(View.GONE);

                        swipeRefresh.setRefreshing(false);

                    }

                    catch (JSONException e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        notFoundView.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error teamList is not touched, so the current adapter keeps
                    // whatever rows it held.
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    notFoundView.setVisibility(View.VISIBLE);
                }
            });

            volleyQueue.add(requestJson);
        }
    }
}
