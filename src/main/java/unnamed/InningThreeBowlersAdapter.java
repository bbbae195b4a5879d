/*
 * Bowlers adapter for innings three; its constructor accepts only List<BowlerScore3>, and
 * BowlersAdapter does all the binding.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/** The bowlers of innings three. */
public class InningThreeBowlersAdapter extends BowlersAdapter {
    public InningThreeBowlersAdapter(FragmentActivity activity, List<BowlerScore3> bowlers) {
        super(activity, bowlers);
    }
}
