/*
 * Holds two ShareItemDataEntry objects under the names qq and wx; each getter returns whatever its
 * setter last stored, or null if never set.
 */
package com.android.mobile.diandao.dataentry;

public class ShareDataEntry extends BaseDataEntry
{

    private static final long serialVersionUID = 1L;

    private ShareItemDataEntry qq;
    private ShareItemDataEntry wx;
    public ShareItemDataEntry getQq()
    {
        return qq;
    }
    public void setQq( ShareItemDataEntry qq )
    {
        this.qq = qq;
    }
    public ShareItemDataEntry getWx()
    {
        return wx;
    }
    public void setWx( ShareItemDataEntry wx )
    {
        this.wx = wx;
    }
    
    
}
