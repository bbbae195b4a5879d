/*
 * Maps each tab position of the player profile to a PlayerStatsFragment built from that position's
 * entry in PARTS, so the tab order and PARTS must stay in step.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The player profile's pages, in the order of its tabs: INFO, BATTING, BOWLING.
 */
public class PlayerTabsAdapter extends TabPagerAdapter {
    public static final String[] PARTS = {"info", "batting", "bowling"};
    public PlayerTabsAdapter(FragmentManager manager, int counter) {
        super(manager, counter);
    }

    @Override
    public Fragment getItem(int pos) {
        // A position of 3 or more falls outside PARTS and throws ArrayIndexOutOfBoundsException.
        return PlayerStatsFragment.newInstance(PARTS[pos]);
    }
}
