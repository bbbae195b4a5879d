/*
 * Supplies the pages of a tab pager: a TeamMatchesFragment first and a TeamPlayersFragment second.
 * The page count is whatever the constructor was given.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public int count;

    public TabPagerAdapter(FragmentManager manager, int counter) {
        super(manager);
        this.count = counter;
    }

    // Number of pages
    @Override
    public int getCount() {
        return this.count;
    }

    // Fragment shown on the given page
    @Override
    public Fragment getItem(int pos) {
        // Each call creates a new fragment, and any position other than 0 or 1 returns null.
        switch (pos) {
            case 0:
                return new TeamMatchesFragment();
            case 1:
                return new TeamPlayersFragment();
            default:
                return null;
        }
    }
}
