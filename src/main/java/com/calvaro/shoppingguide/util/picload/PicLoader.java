package com.calvaro.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dataoke.shoppingguide.app843866.R;

/**
 * Loads a picture into an image view with Glide, at the given size in pixels (none given, 0: the
 * view's size), showing the placeholder while it loads.
 */
public class PicLoader {

    public static void load(Context context, String url, int width, int height, Priority priority,
                            ImageView view) {
        // The application context ties the request to the app rather than to a page, so the load
        // is not stopped along with the page.
        DrawableRequestBuilder<String> request = Glide.with(context.getApplicationContext()).load(url)
                .placeholder(R.drawable.view_pic_placeholder).priority(priority);
        // If either size is zero or negative, sizing is left to the view.
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(view);
    }
}
