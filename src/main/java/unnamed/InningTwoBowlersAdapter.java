/*
 * Bowlers adapter for innings two, typed to List<BowlerScore2>; all binding is inherited from
 * BowlersAdapter.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/** The bowlers of innings two. */
public class InningTwoBowlersAdapter extends BowlersAdapter {
    public InningTwoBowlersAdapter(FragmentActivity activity, List<BowlerScore2> bowlers) {
        super(activity, bowlers);
    }
}
