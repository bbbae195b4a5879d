package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.zaldaro.teamcriecketappfree.StActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app under Robolectric as Android would: starts activities, runs the main looper
 * while the stand-in data server answers, follows the activities that the app starts, reads the
 * visible text of a screen and taps views by their text.
 */
public class AppDriver {

    /** The activity started last: the one in front, whose window each settle step draws. */
    private static Activity front;

    /** Starts the launcher and lets it load the app's config; the screens after it read that. */
    public static Activity launch() throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), StActivity.class));
    }

    /** Loads the config through the launcher, as the app does first, without opening the main screen. */
    public static void loadConfig() throws Exception {
        launch();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Activity start(Intent intent) throws Exception {
        StubServer.start();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        front = activity;
        settle();
        return activity;
    }

    /**
     * Starts the next activity of the app that it asked for, or returns null when there is none.
     * An intent to another app (a browser, the store, a share sheet) is only printed.
     */
    public static Activity follow() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            System.out.println("[leaves the app] " + next);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next == null ? null : start(next);
    }

    /**
     * Runs the main looper, in steps of 600 ms of app time, until no request comes in a step.
     * Each step draws the front activity's window, as Android draws a frame after each change, so
     * what settles while drawn (a drawer sliding open) ends where it would on a device.
     */
    public static void settle() throws InterruptedException {
        int quietSteps = 0;
        for (int step = 0; step < 40 && quietSteps < 2; step++) {
            int before = StubServer.requests.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            if (front != null) {
                View window = front.getWindow().getDecorView();
                window.draw(new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()),
                        Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888)));
            }
            do {
                Thread.sleep(150);
                shadowOf(Looper.getMainLooper()).idle();
            } while (StubServer.pending.get() > 0);
            quietSteps = StubServer.requests.get() == before ? quietSteps + 1 : 0;
        }
    }

    /**
     * Clicks the shown view with this text, or the nearest clickable view that holds it, looking in
     * a showing dialog first. BACK presses the back key: a showing dialog gets it, else the activity.
     */
    public static void tap(Activity activity, String text) throws InterruptedException {
        Dialog dialog = showingDialog();
        if (text.equals("BACK")) {
            if (dialog != null) {
                dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                activity.onBackPressed();
            }
            settle();
            return;
        }
        View view = dialog == null ? null : find(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            view = find(activity.getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new IllegalArgumentException("Nothing shown reads \"" + text + "\"");
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // performClick runs the click listener directly and sends no touch events, so a view that
        // acts only on touch is not reached this way, unlike a tap on a device.
        view.performClick();
        settle();
    }

    /** Pulls the list down as a user does: the indicator shows and the layout's listener runs. */
    public static void pull(Activity activity, int swipeLayoutId) throws InterruptedException {
        SwipeRefreshLayout swipe = activity.findViewById(swipeLayoutId);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        settle();
    }

    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (View child : shownChildren(view)) {
            View found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A view's children that show; of a ViewPager, only the page of the selected tab. */
    public static List<View> shownChildren(View view) {
        List<View> children = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // A pager's current page is the one whose fragment is marked visible to the user.
            if (!(view instanceof ViewPager) || FragmentManager.findFragment(child).getUserVisibleHint()) {
                children.add(child);
            }
        }
        return children;
    }

    /**
     * The screen's visible text, a line each: texts, list rows, a WebView's loaded page; then a
     * showing dialog's, marked as the dialog's.
     */
    public static List<String> screen(Activity activity) {
        List<String> lines = new ArrayList<>();
        read(activity.getWindow().getDecorView(), lines, "");
        Dialog dialog = showingDialog();
        if (dialog != null) {
            read(dialog.getWindow().getDecorView(), lines, "[dialog] ");
        }
        return lines;
    }

    /** The dialog shown last that still shows, or null. */
    private static Dialog showingDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static void read(View view, List<String> lines, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            for (String line : ((TextView) view).getText().toString().split("\n")) {
                if (!line.trim().isEmpty()) {
                    lines.add(indent + line.trim());
                }
            }
        } else if (view instanceof WebView) {
            ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            if (page != null) {
                lines.add(indent + "[page] " + page.data.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
            }
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            readRows((RecyclerView) view, lines, indent);
        } else {
            for (View child : shownChildren(view)) {
                read(child, lines, indent);
            }
        }
    }

    /** Every row of the list, each bound to its own holder, so rows off the screen count too. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void readRows(RecyclerView list, List<String> lines, String indent) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            List<String> row = new ArrayList<>();
            read(holder.itemView, row, "");
            lines.add(indent + "- " + String.join(" | ", row));
        }
    }
}
