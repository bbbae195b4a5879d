package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.ref.ReferenceQueue;

import okio.Source;

/**
 * Stand-in for what the served Picasso has but keeps to its own package, and the image pieces
 * call: the reference queue, the full Result and the decode helpers. Each hands on to Picasso.
 */
public class PicassoInternals {
    public static ReferenceQueue<Object> referenceQueue(Picasso picasso) {
        return picasso.referenceQueue;
    }

    public static RequestHandler.Result result(Bitmap bitmap, Source source,
            Picasso.LoadedFrom loadedFrom, int exifOrientation) {
        return new RequestHandler.Result(bitmap, source, loadedFrom, exifOrientation);
    }

    public static BitmapFactory.Options createBitmapOptions(Request request) {
        return RequestHandler.createBitmapOptions(request);
    }

    public static void calculateInSampleSize(int reqWidth, int reqHeight, int width, int height,
            BitmapFactory.Options options, Request request) {
        RequestHandler.calculateInSampleSize(reqWidth, reqHeight, width, height, options, request);
    }
}
