/*
 * Closes the app: as soon as it is created, it finishes itself and the activities beneath it in
 * its task.
 */
package com.zaldaro.teamcriecketappfree;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen that MainActivity ends on when the user leaves: it closes the app.
 */
public class ExitActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
