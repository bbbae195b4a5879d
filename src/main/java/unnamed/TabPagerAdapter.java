package unnamed;

import androidx.fragment.app.Fragment;

public class TabPagerAdapter extends yb {
    public int count;

    public TabPagerAdapter(tb manager, int counter) {
        super(manager);
        this.count = counter;
    }

    // Number of pages
    @Override
    public int a() {
        return this.count;
    }

    // Fragment shown on the given page
    @Override
    public Fragment c(int pos) {
        // Only positions 0 and 1 have fragments. Any other position, including a count above 2,
        // yields a null page.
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
