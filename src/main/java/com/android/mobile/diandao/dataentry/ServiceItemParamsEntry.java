/*
 * Wraps a single ServiceItemParamsBookEntry so item classes reach good and normal book data
 * through getBook(); book stays null until set.
 */
package com.android.mobile.diandao.dataentry;

public class ServiceItemParamsEntry extends BaseDataEntry
{

    private static final long serialVersionUID = 1L;
    
    private ServiceItemParamsBookEntry book;

    public ServiceItemParamsBookEntry getBook()
    {
        return book;
    }

    public void setBook( ServiceItemParamsBookEntry book )
    {
        this.book = book;
    }

   
}
