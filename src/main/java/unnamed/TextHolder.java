/*
 * Declares a getLabel accessor whose body throws instead of returning a TextView.
 */
package unnamed;

import android.widget.TextView;

public class TextHolder {
    public TextView getLabel() {
        throw null;
    }
}
