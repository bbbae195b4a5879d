package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The series' pages, in the order of its tabs: MATCHES, TEAMS, STATS, POINT TABLE.
 */
public class SeriesTabsAdapter extends FragmentPagerAdapter {
    public int count;

    public SeriesTabsAdapter(FragmentManager manager, int counter) {
        super(manager);
        this.count = counter;
    }

    @Override
    public int getCount() {
        return count;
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
            default:
                return new SeriesPointTableFragment();
        }
    }
}
