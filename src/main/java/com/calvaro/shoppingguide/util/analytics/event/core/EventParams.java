/*
 * Plain holder for the fields of one custom event: type, position, group code, flow and an extra
 * object. These are the same values that EventTracker.trackEvent takes as separate arguments. Each
 * field starts as null until a setter fills it.
 */
package com.calvaro.shoppingguide.util.analytics.event.core;

/**
 * The fields of one custom event.
 */
public class EventParams {
    private String type;
    private String position;
    private String groupCode;
    private String flow;
    private Object extra;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getPosition() { return position; }
    public void setPosition(String position) { this.position = position; }
    public String getGroupCode() { return groupCode; }
    public void setGroupCode(String groupCode) { this.groupCode = groupCode; }
    public String getFlow() { return flow; }
    public void setFlow(String flow) { this.flow = flow; }
    public Object getExtra() { return extra; }
}
