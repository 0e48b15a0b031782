/*
 * Stand-in for SwipeToLoadLayout's OnRefreshListener under the short name b_2 that a file
 * implements (com.aspsine:swipetoloadlayout, not served by any registry); j_() is onRefresh().
 */
package com.aspsine.swipetoloadlayout;

public interface b_2 {
    void j_();
}
