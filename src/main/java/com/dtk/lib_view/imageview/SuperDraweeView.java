package com.dtk.lib_view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that {@link ImageLoaderUtil} loads pictures into.
 */
public class SuperDraweeView extends ImageView {

    /**
     * This constructor lets layouts inflate the view.
     */
    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
