/*
 * Batsmen adapter for innings one, typed to List<BatsmanScore>; all binding is inherited from
 * BatsmenAdapter.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/** The batsmen of innings one. */
public class InningOneBatsmenAdapter extends BatsmenAdapter {
    public InningOneBatsmenAdapter(FragmentActivity activity, List<BatsmanScore> batsmen) {
        super(activity, batsmen);
    }
}
