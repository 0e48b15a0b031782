package com.calvaro.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

/**
 * Loads a picture into an image view with Glide, showing the placeholder while it loads and the
 * error picture when it fails.
 */
public class PicLoader {

    public static void load(Context context, String url, int placeholder, int error, Priority priority,
                            ImageView view) {
        Glide.with(context.getApplicationContext()).load(url).placeholder(placeholder).error(error)
                .priority(priority).into(view);
    }
}
