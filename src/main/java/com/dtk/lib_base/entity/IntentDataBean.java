package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * What a push or a jump carries to the page it opens: its jump type, its value (a URL, a tab, a
 * category name) and the event route it came by.
 */
public class IntentDataBean implements Serializable {
    /**
     * url holds the jump's value for every type, not only web addresses.
     */
    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
