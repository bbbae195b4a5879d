/*
 * Bowlers adapter for innings one, typed to List<BowlerScore>; all binding is inherited from
 * BowlersAdapter.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/** The bowlers of innings one. */
public class InningOneBowlersAdapter extends BowlersAdapter {
    public InningOneBowlersAdapter(FragmentActivity activity, List<BowlerScore> bowlers) {
        super(activity, bowlers);
    }
}
