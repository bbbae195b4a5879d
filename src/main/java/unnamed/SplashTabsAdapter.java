/*
 * Only position 0 has content, a SplashFragment; every other position gets a blank Fragment, and
 * the page count comes from the caller.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The launcher's pages: the first loads the config; the other tabs have no screen of their own.
 */
public class SplashTabsAdapter extends TabPagerAdapter {
    public SplashTabsAdapter(FragmentManager manager, int counter) {
        super(manager, counter);
    }

    @Override
    public Fragment getItem(int pos) {
        return pos == 0 ? new SplashFragment() : new Fragment();
    }
}
