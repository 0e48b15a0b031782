/* Stand-in for Skeleton's SkeletonScreen (com.ethanhua:skeleton, not served by any registry). */
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void hide();
}
