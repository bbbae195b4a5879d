/*
 * Downloads a JSON config from the URL in the config_url string resource and stores its values in
 * static fields. It then starts MainActivity and finishes the host activity. onCreateView wires
 * the retry button and makes the first request. loadConfig and showFailure switch the status text
 * and retry button between the loading and failed states.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zaldaro.teamcriecketappfree.MainActivity;
import com.zaldaro.teamcriecketappfree.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher's page that loads the app's config. Each public static is filled from the key of
 * the same name; the other screens read them. Once loaded, the main screen takes over.
 */
public class SplashFragment extends Fragment {

    /**
     * Shared across screens for the life of the process; each field stays null until a response
     * supplies it.
     */
    public static String atlasConfig, coolConfig, cooliConfig, exoAdStatus, facebookStatus,
            hajConfig, livesConfig, moLaAdId, moonConfig, operateAdId, startAppStatus,
            remotePackageName;

    public TextView statusText;
    public Button retryButton;
    public RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_splash, container, false);
        statusText = rootView.findViewById(R.id.splash_status);
        retryButton = rootView.findViewById(R.id.splash_retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadConfig();
            }
        });
        loadConfig();
        return rootView;
    }

    public void loadConfig() {
        // The loading text is set and retry is hidden first, so the button cannot be tapped again
        // while a request is pending.
        statusText.setText(R.string.config_loading);
        retryButton.setVisibility(View.GONE);
        // The queue is made once and reused on every retry.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(new JsonObjectRequest(Request.Method.GET, getString(R.string.config_url), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getString throws JSONException for a missing key, so a response lacking any
                    // of the twelve keys goes to showFailure instead of navigating.
                    atlasConfig = response.getString("atlasConfig");
                    coolConfig = response.getString("coolConfig");
                    cooliConfig = response.getString("cooliConfig");
                    exoAdStatus = response.getString("exoAdStatus");
                    facebookStatus = response.getString("facebookStatus");
                    hajConfig = response.getString("hajConfig");
                    livesConfig = response.getString("livesConfig");
                    moLaAdId = response.getString("moLaAdId");
                    moonConfig = response.getString("moonConfig");
                    operateAdId = response.getString("operateAdId");
                    startAppStatus = response.getString("startAppStatus");
                    remotePackageName = response.getString("remotePackageName");
                    // Navigation happens only after all twelve values have been read without
                    // error.
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    // Finishing the host keeps the back button from returning to this loading
                    // page.
                    getActivity().finish();
                } catch (JSONException e) {
                    showFailure();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showFailure();
            }
        }));
    }

    /**
     * Used for both parse and network failures; it leaves the static fields untouched and offers a
     * retry.
     */
    public void showFailure() {
        statusText.setText(R.string.config_failed);
        retryButton.setVisibility(View.VISIBLE);
    }
}
