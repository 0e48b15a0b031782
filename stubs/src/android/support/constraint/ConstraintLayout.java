/*
 * Stand-in for the constraint-layout library's ConstraintLayout (not served by any registry),
 * built on the platform's FrameLayout: its children are placed by FrameLayout rules.
 */
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
