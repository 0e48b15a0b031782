/*
 * Stand-in for Skeleton's SkeletonScreen (com.ethanhua:skeleton, not served by any registry)
 * under the short name c_2 the files use; a() is hide().
 */
package com.ethanhua.skeleton;

public interface c_2 {
    void a();
}
