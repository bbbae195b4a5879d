/*
 * Batsmen adapter for innings three; its constructor accepts only List<BatsmanScore3>, and
 * BatsmenAdapter does all the binding.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/** The batsmen of innings three. */
public class InningThreeBatsmenAdapter extends BatsmenAdapter {
    public InningThreeBatsmenAdapter(FragmentActivity activity, List<BatsmanScore3> batsmen) {
        super(activity, batsmen);
    }
}
