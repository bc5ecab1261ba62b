package com.baidu.location;

// Stand-in for the Baidu location SDK's settings, which can't be had here: only the address
// switch counts, deciding whether a fix carries city and street.
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    boolean mIsNeedAddress;

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int millis) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.mIsNeedAddress = needAddress;
    }

    public void setAddrType(String addrType) {
    }
}
