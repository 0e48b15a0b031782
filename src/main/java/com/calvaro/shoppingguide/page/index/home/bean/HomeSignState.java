package com.calvaro.shoppingguide.page.index.home.bean;

/**
 * The signed-in user's state: signed in today or not, and unread messages.
 */
public class HomeSignState {
    private boolean signed;
    /**
     * The count of unread messages.
     */
    private int unread;

    public boolean isSigned() { return signed; }
    public int getUnread() { return unread; }
}
