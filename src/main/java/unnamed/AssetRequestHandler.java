/*
 * Lets Picasso load images packaged in the app's assets. canHandleRequest accepts file URIs whose
 * first path segment is android_asset. load then strips a fixed-length prefix from the URI text to
 * get the asset path, opens that path through the context's asset manager, and hands Picasso an
 * Okio source marked as loaded from disk.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import okio.Okio;
import okio.Source;

public class AssetRequestHandler extends RequestHandler {
    public static final int ASSET_PREFIX_LENGTH = 22;
    public final Context context;
    public final Object lock = new Object();
    public AssetManager assetManager;

    public AssetRequestHandler(Context context) {
        this.context = context;
    }

    /**
     * Assumes the URI text starts with exactly that prefix; URI text shorter than 22 characters
     * makes substring throw.
     */
    public static String getAssetPath(Request request) {
        return request.uri.toString().substring(ASSET_PREFIX_LENGTH);
    }

    // Whether the request points into the app's assets
    @Override
    public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        return ("file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0)));
    }

    // Opens the requested asset as a source
    @Override
    public RequestHandler.Result load(Request data, int networkPolicy) throws IOException {
        if (assetManager == null) {
            // Obtained lazily, once
            synchronized (lock) {
                if (assetManager == null) {
                    assetManager = context.getAssets();
                }
            }
        }
        // A missing asset makes open throw IOException, which load passes on to its caller.
        Source source = Okio.source(assetManager.open(getAssetPath(data)));
        return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
    }
}
