package unnamed;

import android.content.ContentResolver;
import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import okio.Okio;
import okio.Source;

public class ContentUriRequestHandler extends RequestHandler {
    public final Context appContext;

    public ContentUriRequestHandler(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        // Only the scheme is compared; a URI without a scheme gives null from getScheme, which
        // equals treats as no match, so the request is left to other handlers.
        return "content".equals(data.uri.getScheme());
    }

    public InputStream getInputStream(Request data) throws FileNotFoundException {
        ContentResolver contentResolver = appContext.getContentResolver();
        return contentResolver.openInputStream(data.uri);
    }

    @Override
    public Result load(Request data, int networkPolicy) throws IOException {
        // A stream that cannot be opened throws FileNotFoundException, an IOException, out of
        // load; networkPolicy is not consulted.
        Source source = Okio.source(getInputStream(data));
        return new Result(source, Picasso.LoadedFrom.DISK);
    }
}
