package com.calvaro.shoppingguide.model;

import java.io.Serializable;

/**
 * One flash-sale round: its key (asked for its goods), its time as shown, its state as shown, and
 * whether it is the round on sale now.
 */
public class RushBuyRoundBean implements Serializable {
    /**
     * The round key, sent as the round parameter of r=ddq/goods. round_show and status_show are
     * only for display.
     */
    private String round;
    private String round_show;
    private String status_show;
    private int is_current;

    public String getRound() { return round; }
    public String getRound_show() { return round_show; }
    public String getStatus_show() { return status_show; }
    public int getIs_current() { return is_current; }
}
