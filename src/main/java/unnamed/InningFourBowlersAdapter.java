/*
 * Bowlers adapter for innings four; its constructor accepts only List<BowlerScore4>, and
 * BowlersAdapter does all the binding.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/** The bowlers of innings four. */
public class InningFourBowlersAdapter extends BowlersAdapter {
    public InningFourBowlersAdapter(FragmentActivity activity, List<BowlerScore4> bowlers) {
        super(activity, bowlers);
    }
}
