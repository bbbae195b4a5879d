package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

public class AssetRequestHandler extends i84 {
    public static final int ASSET_PREFIX_LENGTH = 22;
    public final Context context;
    public final Object lock = new Object();
    public AssetManager assetManager;

    public AssetRequestHandler(Context context) {
        this.context = context;
    }

    public static String getAssetPath(g84 uri) {
        return uri.d.toString().substring(ASSET_PREFIX_LENGTH);
    }

    // Whether the request points into the app's assets
    @Override
    public boolean a(g84 data) {
        Uri uri = data.d;
        return ("file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0)));
    }

    // Opens the requested asset as a source
    @Override
    public i84.a a(g84 data, int networkPolicy) throws IOException {
        if (assetManager == null) {
            // Obtained lazily, once
            synchronized (lock) {
                // Checked again under the lock, so only the first thread to get here assigns the
                // manager.
                if (assetManager == null) {
                    assetManager = context.getAssets();
                }
            }
        }
        Source source = Okio.source(assetManager.open(getAssetPath(data)));
        // Asset results are reported as coming from DISK.
        return new i84.a(source, d84.e.DISK);
    }
}
