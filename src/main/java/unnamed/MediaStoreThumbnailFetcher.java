/*
 * Lets Picasso load MediaStore images and videos, using the provider's stored thumbnails when a
 * request gives a target size. load reads the orientation with readOrientation and uses the MIME
 * type to tell video from image. It then asks pickSize for a thumbnail tier. Full-size images,
 * requests with no size and thumbnail lookups that return null all fall back to streaming the
 * content. Every result carries the orientation read at the start and is marked as loaded from
 * disk.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoInternals;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

import okio.Okio;

public class MediaStoreThumbnailFetcher extends ContentUriRequestHandler {

  /**
   * Single-column projection, so readOrientation can read the value at cursor index 0.
   */
  public static final String[] ORIENTATION_PROJECTION = {
      MediaStore.Images.ImageColumns.ORIENTATION,
  };

  /**
   * Tiers run from smallest to largest. pickSize tests MICRO and then MINI against their bounds,
   * and FULL is the fallback, so FULL's -1 bounds are never compared there.
   */
  public enum ThumbnailSize {
    MICRO(MediaStore.Images.Thumbnails.MICRO_KIND, 96, 96),
    MINI(MediaStore.Images.Thumbnails.MINI_KIND, 512, 384),
    FULL(MediaStore.Images.Thumbnails.FULL_SCREEN_KIND, -1, -1);

    public final int code;
    public final int maxWidth;
    public final int maxHeight;

    ThumbnailSize(int code, int maxWidth, int maxHeight) {
      this.code = code;
      this.maxWidth = maxWidth;
      this.maxHeight = maxHeight;
    }
  }

  public MediaStoreThumbnailFetcher(Context context) {
    super(context);
  }

  @Override public boolean canHandleRequest(Request data) {
    Uri uri = data.uri;
    return ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && MediaStore.AUTHORITY.equals(uri.getAuthority());
  }

  @Override public RequestHandler.Result load(Request data, int networkPolicy) throws IOException {
    final ContentResolver contentResolver = appContext.getContentResolver();
    int exifOrientation = readOrientation(contentResolver, data.uri);
    String mimeType = contentResolver.getType(data.uri);
    // A null MIME type counts as an image.
    boolean isVideo = mimeType != null && mimeType.startsWith("video/");
    if (data.hasSize()) {
      final ThumbnailSize targetSize = pickSize(data.targetWidth, data.targetHeight);
      if (!isVideo && targetSize == ThumbnailSize.FULL) {
        return PicassoInternals.result(null, Okio.source(getInputStream(data)), Picasso.LoadedFrom.DISK, exifOrientation);
      }
      // parseId turns the numeric last path segment into the row id and throws if that segment is
      // not a number.
      final long id = ContentUris.parseId(data.uri);
      BitmapFactory.Options options = PicassoInternals.createBitmapOptions(data);
      options.inJustDecodeBounds = true;
      PicassoInternals.calculateInSampleSize(data.targetWidth, data.targetHeight, targetSize.maxWidth,
          targetSize.maxHeight, options, data);
      Bitmap bitmap = null;
      if (isVideo) {
        // For a full-size target the mini kind is requested instead.
        int kind = (targetSize == ThumbnailSize.FULL) ? MediaStore.Video.Thumbnails.MINI_KIND : targetSize.code;
        bitmap = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, kind, options);
      } else {
        bitmap = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, id, targetSize.code, options);
      }
      // A null thumbnail drops through to the streaming fallback below.
      if (bitmap != null) {
        return PicassoInternals.result(bitmap, null, Picasso.LoadedFrom.DISK, exifOrientation);
      }
    }
    return PicassoInternals.result(null, Okio.source(getInputStream(data)), Picasso.LoadedFrom.DISK, exifOrientation);
  }

  /**
   * Both bounds must fit a tier. For example, 200x150 is over MICRO's 96 but within MINI's
   * 512x384, so it gives MINI; 600x100 is wider than 512, so it gives FULL.
   */
  public static ThumbnailSize pickSize(int targetWidth, int targetHeight) {
    if (targetWidth <= ThumbnailSize.MICRO.maxWidth
        && targetHeight <= ThumbnailSize.MICRO.maxHeight) {
      return ThumbnailSize.MICRO;
    }
    if (targetWidth <= ThumbnailSize.MINI.maxWidth
        && targetHeight <= ThumbnailSize.MINI.maxHeight) {
      return ThumbnailSize.MINI;
    }
    return ThumbnailSize.FULL;
  }

  /**
   * Returns the first row's orientation, or 0 when there is no cursor or no row.
   */
  public static int readOrientation(ContentResolver contentResolver, Uri uri) {
    Cursor cursor = null;
    try {
      cursor = contentResolver.query(uri, ORIENTATION_PROJECTION, null, null, null);
      if (cursor == null || !cursor.moveToFirst()) {
        return 0;
      }
      return cursor.getInt(0);
    } catch (RuntimeException ignored) {
      // A failed query counts as no rotation.
      return 0;
    } finally {
      // Runs on the value, empty and exception paths alike.
      if (cursor != null) {
        cursor.close();
      }
    }
  }
}
