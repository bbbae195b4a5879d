/*
 * Entry screen with two tabs from SplashTabsAdapter and a ViewPager kept in step with them. On
 * creation it decodes a fixed string into the static apiBaseUrl, which
 * PlayerProfileActivity.loadPlayerStats puts at the front of its request URL, so this activity
 * must run before that one in the same process.
 */
package com.zaldaro.teamcriecketappfree;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import unnamed.SplashTabsAdapter;

public class StActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Static so other activities can read it; null until onCreate here has run.
     */
    public static String apiBaseUrl;


    // Each group of three: a decimal XOR key digit followed by two hex digits of the character.
    public String decodeIntoApiBaseUrl(String operator) {
        String dataString=operator;
        String deletingZ=dataString.replace("-","");
        // Reset before the loop so each call rebuilds the value instead of appending to the old
        // one.
        apiBaseUrl="";
        for(int z=0;z< deletingZ.length();z+=3){
            String Q=deletingZ.substring(z+1,z+3);
            int shiftTo=Integer.parseInt(Q,16);
            apiBaseUrl+= (char)(Integer.parseInt(String.valueOf(deletingZ.charAt(z)))^shiftTo);
        }
        return apiBaseUrl;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        decodeIntoApiBaseUrl("76f-87c-470-777-774-933-42b-32c");

        tabLayout= this.findViewById(R.id.tablyout);
        viewPager = this.findViewById(R.id.viewpager);

                TabLayout.Tab tab1= tabLayout.newTab();
        tab1.setText("XYZ");
        tabLayout.addTab(tab1);

        TabLayout.Tab tab2= tabLayout.newTab();
        tab2.setText("XYZ");
        tabLayout.addTab(tab2);

        final SplashTabsAdapter adapter = new SplashTabsAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Selects the first tab explicitly once both sync listeners are attached.
        tabLayout.getTabAt(0).select();
    }
}
