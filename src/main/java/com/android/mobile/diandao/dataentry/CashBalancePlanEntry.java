/*
 * Serializable holder for top-up plan data: five String fields, each with a plain getter and
 * setter and no checks, so null or any text is stored and returned as given.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 
 * 充值方案实体类
 * 
 * 
 */
public class CashBalancePlanEntry extends BaseDataEntry {

    /**
     * The explicit serial id stops Java serialization from deriving one from the class shape, so
     * adding or removing fields keeps older serialized forms readable.
     */
    private static final long serialVersionUID = 1L;

    private String topUpName;
    /**
     * The amount is held as a String, so any numeric parsing or formatting is left to callers.
     */
    private String topUpAmount;
    private String topUpID;
    private String topUpActivity;
    private String activityTitle;

    public String getTopUpName() {
        return topUpName;
    }

    public void setTopUpName(String topUpName) {
        this.topUpName = topUpName;
    }

    public String getTopUpAmount() {
        return topUpAmount;
    }

    public void setTopUpAmount(String topUpAmount) {
        this.topUpAmount = topUpAmount;
    }

    public String getTopUpID() {
        return topUpID;
    }

    public void setTopUpID(String topUpID) {
        this.topUpID = topUpID;
    }

    public String getTopUpActivity() {
        return topUpActivity;
    }

    public void setTopUpActivity(String topUpActivity) {
        this.topUpActivity = topUpActivity;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    /**
     * Prints all five fields, and a null field appears as the text null.
     */
    @Override
    public String toString() {
        return "CashBalancePlanEntry [topUpName=" + topUpName + ", topUpAmount=" + topUpAmount + ", topUpID="
                + topUpID + ", topUpActivity=" + topUpActivity + ", activityTitle=" + activityTitle + "]";
    }

}
