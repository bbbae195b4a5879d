/*
 * Builds a new fragment for each tab of a series; the counter is handed to TabPagerAdapter
 * unchanged by the caller.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The series' pages, in the order of its tabs: MATCHES, TEAMS, STATS, POINT TABLE.
 */
public class SeriesTabsAdapter extends TabPagerAdapter {
    public SeriesTabsAdapter(FragmentManager manager, int counter) {
        super(manager, counter);
    }

    @Override
    public Fragment getItem(int pos) {
        switch (pos) {
            case 0:
                return new SeriesMatchesFragment();
            case 1:
                return new SeriesTeamsFragment();
            case 2:
                return new SeriesStatsFragment();
            // Any position from 3 up, not just 3, gives the point table page.
            default:
                return new SeriesPointTableFragment();
        }
    }
}
