package com.dtk.lib_base;

/**
 * Keys of the extras and arguments passed between pages.
 */
public class IntentKeys {
    /**
     * Senders and receivers both use these constants, and each value must be unique among a page's
     * extras.
     */
    public static final String GOODS_BEAN = "goods_bean";
    public static final String GOODS_SHARE_BEAN = "goods_share_bean";
}
