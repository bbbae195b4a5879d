/*
 * Inflates the more screen and wires its three buttons to static helpers on CricketHomeFragment,
 * passing this fragment to each helper.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zaldaro.teamcriecketappfree.R;

/**
 * The "more" tab of the main screen: the app's rate, share and privacy actions, as the home
 * drawer has them.
 */
public class MoreFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // The listeners are set on every onCreateView, so a recreated view gets fresh ones; each
        // holds this fragment through MoreFragment.this.
        view.findViewById(R.id.more_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CricketHomeFragment.rateApp(MoreFragment.this);
            }
        });
        view.findViewById(R.id.more_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CricketHomeFragment.shareApp(MoreFragment.this);
            }
        });
        view.findViewById(R.id.more_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CricketHomeFragment.openPrivacyPolicy(MoreFragment.this);
            }
        });
        // The view is returned unattached because attachToRoot was false; the fragment manager
        // adds it to container.
        return view;
    }
}
