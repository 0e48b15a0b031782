/*
 * Loads a URL through Glide as a bitmap into a SuperDraweeView. The bitmap is first center-cropped
 * to the view, then passed through Corners, which clips it to a rounded rectangle with per-corner
 * dp radii. loadRoundImage is the equal-radius case of loadCornerImage.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dtk.lib_base.display.DensityUtil;

import java.util.Arrays;

/**
 * Loads pictures from URLs into image views with Glide, cropped to the view and with rounded
 * corners. Radii are in dp.
 */
public class ImageLoaderUtil {

    public static void loadCornerImage(String url, SuperDraweeView view, float topLeft, float topRight,
                                       float bottomRight, float bottomLeft) {
        // Uses the application context, so the Glide request follows the application's lifecycle
        // rather than the activity's.
        Context context = view.getContext().getApplicationContext();
        // asBitmap is needed because both transformations work on bitmaps. The order matters: the
        // corners are cut from the already cropped picture, so they line up with the view's edges.
        Glide.with(context).load(url).asBitmap()
                .transform(new CenterCrop(context), new Corners(context, topLeft, topRight, bottomRight, bottomLeft))
                .into(view);
    }

    public static void loadRoundImage(String url, SuperDraweeView view, float radius) {
        loadCornerImage(url, view, radius, radius, radius, radius);
    }

    /** Rounds the corners of a bitmap, clockwise from the top left. */
    private static class Corners extends BitmapTransformation {
        private final float[] radii = new float[8];

        /**
         * Path.addRoundRect takes eight values, an x/y radius pair per corner in the order
         * top-left, top-right, bottom-right, bottom-left. Index i/2 maps entries 0-1 to the first
         * corner, 2-3 to the second, and so on. Four corner values are required. As an example, 8
         * dp at density 2 becomes 16 px on both axes.
         */
        Corners(Context context, float... cornersDp) {
            super(context);
            for (int i = 0; i < radii.length; i++) {
                radii[i] = DensityUtil.dip2px(context, cornersDp[i / 2]);
            }
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The output keeps the source size. It uses ARGB_8888 so that the cut-off corners stay
            // transparent.
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the source's own pixels. Drawing only the rounded path therefore
            // copies the picture inside it and leaves the corners empty.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
            new Canvas(result).drawPath(path, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id as the cache key of the transformation, so different radii never
            // share a cached bitmap.
            return "corners" + Arrays.toString(radii);
        }
    }
}
