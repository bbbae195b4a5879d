/*
 * Batsmen adapter for innings two; its constructor accepts only List<BatsmanScore2>, and
 * BatsmenAdapter does all the binding.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/** The batsmen of innings two. */
public class InningTwoBatsmenAdapter extends BatsmenAdapter {
    public InningTwoBatsmenAdapter(FragmentActivity activity, List<BatsmanScore2> batsmen) {
        super(activity, batsmen);
    }
}
