/*
 * Batsmen adapter for innings four; its constructor accepts only List<BatsmanScore4>, and
 * BatsmenAdapter does all the binding.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/** The batsmen of innings four. */
public class InningFourBatsmenAdapter extends BatsmenAdapter {
    public InningFourBatsmenAdapter(FragmentActivity activity, List<BatsmanScore4> batsmen) {
        super(activity, batsmen);
    }
}
