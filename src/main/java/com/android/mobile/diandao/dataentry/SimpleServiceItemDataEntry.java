/*
 * Holds a service item as text fields plus an optional nested ServiceItemParamsEntry, set and read
 * only through plain getters and setters. It shares most fields with ServiceItemDataEntry and adds
 * scid and sid, but lacks service_explain, first and is_check_tech and names its symptom field
 * servive_symptom rather than service_symptom, so copying between the two classes needs a
 * field-by-field mapping. Fields noted (Number) are still Strings, leaving parsing and range
 * checks to callers.
 */
package com.android.mobile.diandao.dataentry;

/**
 * No constructor is declared, so each field declared here starts as null.
 */
public class SimpleServiceItemDataEntry extends BaseDataEntry
{
    /**
     * Matters only if instances go through Java serialization; a changed value makes data written
     * under the old one unreadable.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Numeric text: Long.parseLong("12") gives 12, while null or non-digit text throws
     * NumberFormatException, so parse defensively.
     */
    private String service_id          ; //(Number),
    private String service_name        ; //(String),
    private String local_id            ; //(Number),
    private String serTime             ; //(String),
    /**
     * Independent of serTime above; the minute count and its display text can disagree if only one
     * is set.
     */
    private String serTimeInt          ; //(Number),
    /**
     * Price as text, separate from settle_price; neither is parsed or compared here.
     */
    private String serPrice            ; //(String),
    private String stpri               ; //(Number),
    /**
     * Numeric text like stpri above; no accessor converts either one.
     */
    private String isq                 ; //(Number),
    private String img                 ; //(String),
    private String discount            ; //(String),
    /**
     * Numeric text per its note; this class never converts it.
     */
    private String add_time            ; //(Number),
    private String showflag            ; //(Number),
    private String pose                ; //(String),
    private String settle_price        ; //(String),
    /**
     * status is text even though noted as a number, so compare it with equals on the String or
     * parse it first; == on Strings compares references.
     */
    private String status              ; //(Number),
    /**
     * min_num and max_num order wrongly as text: "10".compareTo("9") is negative, so parse both
     * before checking an order; nothing here enforces min_num <= max_num.
     */
    private String min_num             ; //(Number),
    private String max_num             ; //(Number),
    /**
     * Only non-String field; it stays null until setParams runs and toString leaves it out.
     */
    private ServiceItemParamsEntry params;
    /**
     * Carries no type note; stored and returned as text like the rest.
     */
    private String index               ;
    /**
     * Declared after index but listed first in the accessors and in toString.
     */
    private String putting_id          ; //(String),
    /**
     * Separate from service_id; neither setter fills the other.
     */
    private String serID               ; //(String),
    /**
     * Separate from service_name, and serContent is likewise separate from service_content and
     * content.
     */
    private String serName             ; //(String),
    private String serContent          ; //(String),
    private String suitable            ; //(String),
    /**
     * scid and sid have no counterpart in ServiceItemDataEntry, so they are lost when copying into
     * that class.
     */
    private String scid                ;
    private String content             ;
    /**
     * Independent of img; either may hold a value while the other is null.
     */
    private String picurl              ; //(String)
    private String efficacy            ; //(String)
    private String ser_crowd           ; //(String),
    private String sid                 ; //(Number),
    private String service_summary     ; //(String),
    private String service_position    ; //(String),
    /**
     * Named servive_symptom here; the matching field in ServiceItemDataEntry is service_symptom,
     * so the accessor names differ between the classes.
     */
    private String servive_symptom     ; //(String),
    private String service_content     ; //(String),
    private String service_taboo       ; //(String)
    
    /**
     * Every getter returns the stored reference and every setter stores its argument with no null
     * or format check.
     */
    public String getPutting_id()
    {
        return putting_id;
    }
    public void setPutting_id( String putting_id )
    {
        this.putting_id = putting_id;
    }
    public String getService_id()
    {
        return service_id;
    }
    public void setService_id( String service_id )
    {
        this.service_id = service_id;
    }
    public String getService_name()
    {
        return service_name;
    }
    public void setService_name( String service_name )
    {
        this.service_name = service_name;
    }
    public String getLocal_id()
    {
        return local_id;
    }
    public void setLocal_id( String local_id )
    {
        this.local_id = local_id;
    }
    public String getSerTime()
    {
        return serTime;
    }
    public void setSerTime( String serTime )
    {
        this.serTime = serTime;
    }
    public String getSerTimeInt()
    {
        return serTimeInt;
    }
    public void setSerTimeInt( String serTimeInt )
    {
        this.serTimeInt = serTimeInt;
    }
    public String getSerPrice()
    {
        return serPrice;
    }
    public void setSerPrice( String serPrice )
    {
        this.serPrice = serPrice;
    }
    public String getStpri()
    {
        return stpri;
    }
    public void setStpri( String stpri )
    {
        this.stpri = stpri;
    }
    public String getIsq()
    {
        return isq;
    }
    public void setIsq( String isq )
    {
        this.isq = isq;
    }
    public String getImg()
    {
        return img;
    }
    public void setImg( String img )
    {
        this.img = img;
    }
    public String getDiscount()
    {
        return discount;
    }
    public void setDiscount( String discount )
    {
        this.discount = discount;
    }
    public String getAdd_time()
    {
        return add_time;
    }
    public void setAdd_time( String add_time )
    {
        this.add_time = add_time;
    }
    public String getShowflag()
    {
        return showflag;
    }
    public void setShowflag( String showflag )
    {
        this.showflag = showflag;
    }
    public String getPose()
    {
        return pose;
    }
    public void setPose( String pose )
    {
        this.pose = pose;
    }
    public String getSettle_price()
    {
        return settle_price;
    }
    public void setSettle_price( String settle_price )
    {
        this.settle_price = settle_price;
    }
    public String getStatus()
    {
        return status;
    }
    
    public void setStatus( String status )
    {
        this.status = status;
    }
    
    public String getMin_num()
    {
        return min_num;
    }
    public void setMin_num( String min_num )
    {
        this.min_num = min_num;
    }
    public String getMax_num()
    {
        return max_num;
    }
    public void setMax_num( String max_num )
    {
        this.max_num = max_num;
    }
    public String getIndex()
    {
        return index;
    }
    public void setIndex( String index )
    {
        this.index = index;
    }
    
    public String getSerID()
    {
        return serID;
    }
    public void setSerID( String serID )
    {
        this.serID = serID;
    }
    public String getSerName()
    {
        return serName;
    }
    public void setSerName( String serName )
    {
        this.serName = serName;
    }
    public String getSerContent()
    {
        return serContent;
    }
    public void setSerContent( String serContent )
    {
        this.serContent = serContent;
    }
    public String getSuitable()
    {
        return suitable;
    }
    public void setSuitable( String suitable )
    {
        this.suitable = suitable;
    }
    public String getScid()
    {
        return scid;
    }
    public void setScid( String scid )
    {
        this.scid = scid;
    }
    public String getContent()
    {
        return content;
    }
    public void setContent( String content )
    {
        this.content = content;
    }
    public String getPicurl()
    {
        return picurl;
    }
    public void setPicurl( String picurl )
    {
        this.picurl = picurl;
    }
    public String getEfficacy()
    {
        return efficacy;
    }
    public void setEfficacy( String efficacy )
    {
        this.efficacy = efficacy;
    }
    public String getSer_crowd()
    {
        return ser_crowd;
    }
    public void setSer_crowd( String ser_crowd )
    {
        this.ser_crowd = ser_crowd;
    }
    public String getSid()
    {
        return sid;
    }
    public void setSid( String sid )
    {
        this.sid = sid;
    }
    public String getService_summary()
    {
        return service_summary;
    }
    public void setService_summary( String service_summary )
    {
        this.service_summary = service_summary;
    }
    public String getService_position()
    {
        return service_position;
    }
    public void setService_position( String service_position )
    {
        this.service_position = service_position;
    }
    public String getServive_symptom()
    {
        return servive_symptom;
    }
    public void setServive_symptom( String servive_symptom )
    {
        this.servive_symptom = servive_symptom;
    }
    public String getService_content()
    {
        return service_content;
    }
    public void setService_content( String service_content )
    {
        this.service_content = service_content;
    }
    public String getService_taboo()
    {
        return service_taboo;
    }
    public void setService_taboo( String service_taboo )
    {
        this.service_taboo = service_taboo;
    }

    
    /**
     * Starts with putting_id, then follows field order, printing all String fields but not params;
     * any unset field appears as null.
     */
    @Override
    public String toString()
    {
        return "SimpleServiceItemDataEntry [putting_id=" + putting_id
            + ", service_id=" + service_id + ", service_name=" + service_name
            + ", local_id=" + local_id + ", serTime=" + serTime
            + ", serTimeInt=" + serTimeInt + ", serPrice=" + serPrice
            + ", stpri=" + stpri + ", isq=" + isq + ", img=" + img
            + ", discount=" + discount + ", add_time=" + add_time
            + ", showflag=" + showflag + ", pose=" + pose + ", settle_price="
            + settle_price + ", status=" + status + ", min_num=" + min_num
            + ", max_num=" + max_num + ", index=" + index 
            + ", serID=" + serID + ", serName=" + serName
            + ", serContent=" + serContent + ", suitable=" + suitable
            + ", scid=" + scid + ", content=" + content + ", picurl=" + picurl
            + ", efficacy=" + efficacy + ", ser_crowd=" + ser_crowd + ", sid="
            + sid + ", service_summary=" + service_summary
            + ", service_position=" + service_position + ", servive_symptom="
            + servive_symptom + ", service_content=" + service_content
            + ", service_taboo=" + service_taboo + "]";
    }
    /**
     * Returns the nested object itself, so edits made through it affect this entry.
     */
    public ServiceItemParamsEntry getParams()
    {
        return params;
    }
    /**
     * Stores the caller's reference; null clears the nested data.
     */
    public void setParams( ServiceItemParamsEntry params )
    {
        this.params = params;
    }
    
    
}
