package com.android.mobile.diandao.listener;

/**
 * 数据返回接口
 */
public interface EntryDataListener {

    /**
     * 处理返回数据
     * @param act 标识
     */
    public void doEntryData(String act,String msg,Object o);
}
