package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The launcher's pages: the first loads the config; the other tabs have no screen of their own.
 */
public class SplashTabsAdapter extends FragmentPagerAdapter {
    public int count;

    public SplashTabsAdapter(FragmentManager manager, int counter) {
        super(manager);
        this.count = counter;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int pos) {
        return pos == 0 ? new SplashFragment() : new Fragment();
    }
}
