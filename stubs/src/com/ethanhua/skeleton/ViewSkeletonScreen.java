/*
 * Stand-in for Skeleton's ViewSkeletonScreen (com.ethanhua:skeleton, not served by any registry):
 * show() puts the skeleton layout in the bound view's place in its parent (same index and layout
 * params); a() (hide) puts the view back. The shimmer is not drawn: the skeleton layout is shown
 * as it is. Builder short names as the files call them: a = load, c = duration, b = color,
 * d = angle.
 */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewSkeletonScreen implements c_2 {
    private final View view;
    private final View skeleton;

    ViewSkeletonScreen(View view, int layoutRes) {
        this.view = view;
        ViewGroup parent = (ViewGroup) view.getParent();
        skeleton = LayoutInflater.from(view.getContext()).inflate(layoutRes, parent, false);
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        parent.addView(skeleton, index, view.getLayoutParams());
    }

    /** hide */
    @Override
    public void a() {
        ViewGroup parent = (ViewGroup) skeleton.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeleton);
            parent.removeView(skeleton);
            parent.addView(view, index, view.getLayoutParams());
        }
    }

    public static class Builder {
        private final View view;
        private int layoutRes;

        Builder(View view) {
            this.view = view;
        }

        /** load */
        public Builder a(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            return this;
        }

        /** duration */
        public Builder c(int duration) {
            return this;
        }

        /** color */
        public Builder b(int colorRes) {
            return this;
        }

        /** angle */
        public Builder d(int angle) {
            return this;
        }

        public c_2 show() {
            return new ViewSkeletonScreen(view, layoutRes);
        }
    }
}
