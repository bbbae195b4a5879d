package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The player profile's pages, in the order of its tabs: INFO, BATTING, BOWLING.
 */
public class PlayerTabsAdapter extends FragmentPagerAdapter {
    public static final String[] PARTS = {"info", "batting", "bowling"};
    public int count;

    public PlayerTabsAdapter(FragmentManager manager, int counter) {
        super(manager);
        this.count = counter;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int pos) {
        return PlayerStatsFragment.newInstance(PARTS[pos]);
    }
}
