/*
 * Holds a coupon's int value and long pici as primitives, so unset fields read as 0 rather than
 * null; toString then prints, for example, "ShareCouponDataEntry [value=5, pici=0]".
 */
package com.android.mobile.diandao.dataentry;

public class ShareCouponDataEntry extends BaseDataEntry
{

    private static final long serialVersionUID = 1L;

    private int value;
    private long pici;
    public int getValue()
    {
        return value;
    }
    public void setValue( int value )
    {
        this.value = value;
    }
    public long getPici()
    {
        return pici;
    }
    public void setPici( long pici )
    {
        this.pici = pici;
    }
    @Override
    public String toString()
    {
        return "ShareCouponDataEntry [value=" + value + ", pici=" + pici + "]";
    }
    
    
}
