package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the AdMob native ad (iv). None is ever loaded, so no instance is made; the members
 * are what the code reads from one: e headline, c body, d call to action, f icon, h price,
 * j store, i stars, b advertiser, a destroy.
 */
public abstract class iv {
    public abstract String e();

    public abstract String c();

    public abstract String d();

    public abstract a f();

    public abstract String h();

    public abstract String j();

    public abstract Double i();

    public abstract String b();

    public abstract void a();

    /** The ad's icon. */
    public abstract static class a {
        public abstract Drawable a();
    }

    /** Hears of a loaded native ad. */
    public interface b {
        void a(iv ad);
    }
}
