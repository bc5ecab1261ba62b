package com.android.mobile.diandao.dataentry;

/**
 * 
 * 取消订单实体类
 * 
 * 
 */
public class CancelReasonInfo extends BaseDataEntry {

    /**
     * Same two strings as CancelReasonDataEntry plus a selection flag.
     */
    private static final long serialVersionUID = 1L;

    private String cancel_note;
    private String cancel_id;

    /**
     * Not transient, so the selection state is serialized with the data. It starts false.
     */
    private boolean isSelected;

    /**
     * @return the cancel_note
     */
    public String getCancel_note() {
        return cancel_note;
    }

    /**
     * @param cancel_note
     *            the cancel_note to set
     */
    public void setCancel_note(String cancel_note) {
        this.cancel_note = cancel_note;
    }

    /**
     * @return the cancel_id
     */
    public String getCancel_id() {
        return cancel_id;
    }

    /**
     * @param cancel_id
     *            the cancel_id to set
     */
    public void setCancel_id(String cancel_id) {
        this.cancel_id = cancel_id;
    }

    /**
     * @return the isSelected
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * @param isSelected
     *            the isSelected to set
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Unlike CancelReasonDataEntry, this includes the flag and uses the real class name.
     */
    @Override
    public String toString() {
        return "CancelReasonInfo [cancel_note=" + cancel_note + ", cancel_id=" + cancel_id + ", isSelected="
                + isSelected + "]";
    }

}
