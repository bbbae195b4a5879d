/*
 * Base for one Picasso image load bound to a target, holding the request, target size,
 * memory-cache settings, placeholder, cache key and tag. Subclasses supply complete for a decoded
 * bitmap and error for a failure. The target is held only weakly, through an ActionReference that
 * also points back at this action. cancel and the two flags let callers mark an action as no
 * longer wanted.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoInternals;
import com.squareup.picasso.Request;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class ImageAction<T> {
    public final Picasso picasso;
    public final Request request;
    public final WeakReference<T> target;
    public final boolean skipMemoryCache;
    public final int memoryPolicy;
    public final int targetWidth;
    public final int targetHeight;


    public final String key;
    public final Object tag;
    public boolean cancelled;
    public boolean failed;
    public final Drawable placeholder;

    public ImageAction(Picasso picasso, T target, Request data, int targetWidth, int targetHeight,
         int memoryPolicy, Drawable placeholderDrawable,
                String key, Object tag, boolean skipMemoryCache) {
        this.picasso = picasso;
        this.request = data;
        // Once the target is collected, its ActionReference is enqueued on Picasso's reference
        // queue, so whoever reads that queue can find this action. A null target gets no reference
        // at all.
        this.target = target == null ? null : new ActionReference<>(this, target, PicassoInternals.referenceQueue(picasso));
        this.memoryPolicy = memoryPolicy;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.skipMemoryCache = skipMemoryCache;
        this.placeholder = placeholderDrawable;
        this.key = key;
        // Without a tag the action tags itself, so getTag never returns null.
        this.tag = (tag != null ? tag : this);
    }


    public abstract void complete(Bitmap result, Picasso.LoadedFrom from);
    public abstract void error(Exception e);

    public void cancel() {
        cancelled = true;
    }


    public String getKey() {
        return key;
    }

    public int getWidth() {
        return targetWidth;
    }

    public int getHeight() {
        return targetHeight;
    }

    public Picasso getPicasso() {
        return picasso;
    }

    public Picasso.Priority getPriority() {
        return request.priority;
    }

    public Request getRequest() {
        return request;
    }

    public Object getTag() {
        return tag;
    }

    public T getTarget() {
        // Returns null both when no target was given and when the target has been collected.
        return target == null ? null : target.get();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isFailed() {
        return failed;
    }

    /**
     * Keeps a strong link to its action, so the action can still be found after the weak referent
     * is cleared.
     */
    public static class ActionReference<M> extends WeakReference<M> {
        public final ImageAction action;

        public ActionReference(ImageAction action, M referent, ReferenceQueue<? super M> q) {
            super(referent, q);
            this.action = action;
        }
    }
}
