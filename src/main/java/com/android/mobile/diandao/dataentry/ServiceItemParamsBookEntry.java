/*
 * Pairs two ServiceItemParamsBookItemsEntry values, good and normal, reached through
 * ServiceItemParamsEntry.getBook(); each stays null until its setter runs.
 */
package com.android.mobile.diandao.dataentry;

public class ServiceItemParamsBookEntry extends BaseDataEntry
{

    private static final long serialVersionUID = 1L;

    private ServiceItemParamsBookItemsEntry good;
    private ServiceItemParamsBookItemsEntry normal;
    /**
     * Both getters return the stored reference, not a copy.
     */
    public ServiceItemParamsBookItemsEntry getGood()
    {
        return good;
    }
    public void setGood( ServiceItemParamsBookItemsEntry good )
    {
        this.good = good;
    }
    public ServiceItemParamsBookItemsEntry getNormal()
    {
        return normal;
    }
    public void setNormal( ServiceItemParamsBookItemsEntry normal )
    {
        this.normal = normal;
    }

    
}
