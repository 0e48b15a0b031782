/*
 * Stand-in for the support library's v7 AppCompatImageView (not served by any registry), built on the
 * platform's android.widget.ImageView.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AppCompatImageView extends ImageView {

    public AppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
