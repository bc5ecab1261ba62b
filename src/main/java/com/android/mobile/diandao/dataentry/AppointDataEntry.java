package com.android.mobile.diandao.dataentry;

/**
 * 
 * 确认尽快预约的详情实体类
 * 
 * 
 */
public class AppointDataEntry extends BaseDataEntry {

    /**
     * Kept at 1L; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every value is kept as a String, distance and surcharge included, and no setter checks or
     * parses it; unset fields stay null.
     */
    private String order_id;
    private String url;
    private String distance;
    private String reach;
    private String surcharge;
    private String confirmToken;
    private String limit_distance;

    /**
     * @return the order_id
     */
    public String getOrder_id() {
        return order_id;
    }

    /**
     * @param order_id
     *            the order_id to set
     */
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url
     *            the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return the distance
     */
    public String getDistance() {
        return distance;
    }

    /**
     * @param distance
     *            the distance to set
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * @return the reach
     */
    public String getReach() {
        return reach;
    }

    /**
     * @param reach
     *            the reach to set
     */
    public void setReach(String reach) {
        this.reach = reach;
    }

    /**
     * @return the surcharge
     */
    public String getSurcharge() {
        return surcharge;
    }

    /**
     * @param surcharge
     *            the surcharge to set
     */
    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    /**
     * @return the confirmToken
     */
    public String getConfirmToken() {
        return confirmToken;
    }

    /**
     * @param confirmToken
     *            the confirmToken to set
     */
    public void setConfirmToken(String confirmToken) {
        this.confirmToken = confirmToken;
    }

    /**
     * @return the limit_distance
     */
    public String getLimit_distance() {
        return limit_distance;
    }

    /**
     * @param limit_distance
     *            the limit_distance to set
     */
    public void setLimit_distance(String limit_distance) {
        this.limit_distance = limit_distance;
    }

    @Override
    public String toString() {
        // Lists all seven fields; a field added later shows up here only if appended by hand.
        return "AppointDataEntry [order_id=" + order_id + ", url=" + url + ", distance=" + distance + ", reach="
                + reach + ", surcharge=" + surcharge + ", confirmToken=" + confirmToken + ", limit_distance="
                + limit_distance + "]";
    }
}
