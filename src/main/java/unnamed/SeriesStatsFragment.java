/*
 * Builds a fixed list of stat links. For each index it inflates one series_stat_item, labels it
 * from TITLES and adds a listener that opens StatsActivity. The series id and name are read from
 * SeriesActivity's static fields at tap time, so they must already be set. TITLES and PATHS are
 * parallel arrays and must keep the same length and order.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zaldaro.teamcriecketappfree.R;
import com.zaldaro.teamcriecketappfree.SeriesActivity;
import com.zaldaro.teamcriecketappfree.StatsActivity;

/**
 * The STATS tab of a series: the eight stats that StatsActivity shows. A tap opens StatsActivity
 * with the stat's path, its header (stateview 1 to 8) and its title.
 */
public class SeriesStatsFragment extends Fragment {

    public static final String[] TITLES = {"Most Runs", "Most Wickets", "Most Fifties", "Most Hundreds",
            "Most Fours", "Most Sixes", "Highest Score", "Best Bowling"};
    public static final String[] PATHS = {"most-runs", "most-wickets", "most-fifties", "most-hundreds",
            "most-fours", "most-sixes", "highest-score", "best-bowling"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series_stats, container, false);
        LinearLayout list = view.findViewById(R.id.series_stats_list);
        for (int i = 0; i < TITLES.length; i++) {
            // A final copy of the loop index lets each listener capture its own stat rather than
            // the loop variable.
            final int stat = i;
            // Inflated with the list as parent but not attached, so it gets LinearLayout params
            // and addView attaches it exactly once.
            TextView item = (TextView) inflater.inflate(R.layout.series_stat_item, list, false);
            item.setText(TITLES[i]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), StatsActivity.class);
                    intent.putExtra("statesrsid", SeriesActivity.seriesKey);
                    intent.putExtra("statesrsname", SeriesActivity.seriesName);
                    intent.putExtra("stateurl", PATHS[stat]);
                    // The header number is one-based: index 0, Most Runs, sends stateview 1, and
                    // index 7, Best Bowling, sends 8.
                    intent.putExtra("stateview", stat + 1);
                    intent.putExtra("statestitle", TITLES[stat]);
                    startActivity(intent);
                }
            });
            list.addView(item);
        }
        return view;
    }
}
