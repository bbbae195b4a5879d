package stubs;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app under Robolectric against the stand-in data server and prints each
 * screen's visible text. Run through Maven (see README):
 * -Dactivity=Name opens that activity after the launcher, with -Dextras=key=value,key=int:3;
 * -Dtap=text,text taps views by their text, in order (BACK presses the back key).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        Activity current;
        String name = System.getProperty("activity", "");
        if (!name.isEmpty()) {
            AppDriver.loadConfig();
            Intent intent = new Intent();
            intent.setClassName(RuntimeEnvironment.getApplication(), "com.zaldaro.teamcriecketappfree." + name);
            for (String extra : System.getProperty("extras", "").split(",")) {
                String[] pair = extra.split("=", 2);
                if (pair.length == 2 && pair[1].startsWith("int:")) {
                    intent.putExtra(pair[0], Integer.parseInt(pair[1].substring(4)));
                } else if (pair.length == 2) {
                    intent.putExtra(pair[0], pair[1]);
                }
            }
            current = show(AppDriver.start(intent));
        } else {
            current = followAll(show(AppDriver.launch()));
        }
        for (String text : System.getProperty("tap", "").split(",")) {
            if (!text.isEmpty()) {
                System.out.println(">> tap \"" + text + "\"");
                AppDriver.tap(current, text);
                Activity next = followAll(current);
                current = next == current ? show(current) : next;
            }
        }
    }

    private static Activity followAll(Activity current) throws Exception {
        for (Activity next = AppDriver.follow(); next != null; next = AppDriver.follow()) {
            current = show(next);
        }
        return current;
    }

    private static Activity show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String line : AppDriver.screen(activity)) {
            System.out.println("   " + line);
        }
        return activity;
    }
}
