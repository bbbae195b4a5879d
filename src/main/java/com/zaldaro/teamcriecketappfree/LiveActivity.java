/*
 * Opens one match. It copies the match id and data path from the launching Intent into static
 * fields, shows the description, and sets up a three-page pager whose tabs take their titles from
 * TITLES. The back button only finishes this screen.
 */
package com.zaldaro.teamcriecketappfree;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import unnamed.LiveInfoFragment;
import unnamed.LiveScorecardFragment;
import unnamed.LiveSquadFragment;

/**
 * A match: its description and the INFO, SCORECARD and SQUADS tabs. The fragments build their
 * URLs from matchId and dataPath, so both are kept before the fragments load.
 */
public class LiveActivity extends AppCompatActivity {

    /**
     * Static, so every LiveActivity shares one value, and starting another match overwrites it for
     * any fragment that reads it later.
     */
    public static String matchId;
    public static String dataPath;
    /**
     * The order must match getItem: index 0 is INFO, 1 is SCORECARD and 2 is SQUADS, and the
     * length sets the page count.
     */
    public static final String[] TITLES = {"INFO", "SCORECARD", "SQUADS"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        matchId = getIntent().getStringExtra("matchid");
        dataPath = getIntent().getStringExtra("datapath");
        setContentView(R.layout.activity_live);

        ((TextView) findViewById(R.id.live_desc)).setText(getIntent().getStringExtra("mchDesc"));
        findViewById(R.id.live_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ViewPager viewPager = findViewById(R.id.live_viewpager);
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment yet
        // for that position, so each page is normally built once.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 or 1 yields the squad page.
                return position == 0 ? new LiveInfoFragment()
                        : position == 1 ? new LiveScorecardFragment() : new LiveSquadFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.live_tablayout)).setupWithViewPager(viewPager);
    }
}
