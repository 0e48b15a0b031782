/*
 * Stand-in for the support library's v7 AppCompatTextView (not served by any registry), built on the
 * platform's android.widget.TextView.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AppCompatTextView extends TextView {

    public AppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
