/*
 * Holds a payload of type T with a login flag, a long utime and an ErrorEntry. Each subclass here
 * only fixes T to one data object or a List, and adds a serialVersionUID. The setters accept any
 * value, so data and error may both be null, and callers must check each.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.ErrorEntry;

import java.io.Serializable;

public class BaseEntry<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean logined;
    private T data;
    private long utime;
    private ErrorEntry error;

    public boolean isLogined() {
        return logined;
    }

    public void setLogined(boolean logined) {
        this.logined = logined;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getUtime() {
        return utime;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public ErrorEntry getError() {
        return error;
    }

    public void setError(ErrorEntry error) {
        this.error = error;
    }

    @Override
    public String toString() {
        // Uses data's own toString, so list payloads print their elements; a null data or error
        // prints as "null".
        return "[logined=" + logined + ", data=" + data + ", utime=" + utime + ", error=" + error + "]";
    }
}
