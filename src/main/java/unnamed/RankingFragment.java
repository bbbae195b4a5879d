/*
 * Builds the ranking screen: it inflates fragment_ranking, attaches a pager with two pages and
 * links the tab bar to that pager, so tapping a tab and swiping stay in step. TITLES supplies both
 * the page count and the tab labels.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zaldaro.teamcriecketappfree.R;

/**
 * The "ranking" tab of the main screen: the team ranking and the all-rounder ranking as two tabs.
 */
public class RankingFragment extends Fragment {

    public static final String[] TITLES = {"TEAMS", "ALL-ROUNDERS"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking, container, false);
        ViewPager viewPager = view.findViewById(R.id.ranking_viewpager);
        // The child fragment manager is used because the pages live inside this fragment, not
        // directly in the activity.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the all-rounder page, so adding a third title
                // would also need a new branch here.
                return position == 0 ? new TeamRankFragment() : new AllrounderRankFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) view.findViewById(R.id.ranking_tablayout)).setupWithViewPager(viewPager);
        return view;
    }
}
