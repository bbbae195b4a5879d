package unnamed;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface e74 {
    void a(Context context, ComponentName componentName, int
            newComponentState) throws f74;
    List<String> a();
}
