/*
 * Holds one technician's profile as text fields plus nested combos, a certificate list, an int
 * comment count and a String-keyed map of add-in items. Every member is set and read through plain
 * accessors with no parsing or checks, so values such as level, tecstar or workyear stay text for
 * callers to convert. Map keys differ by type between the services map in combos (Integer) and
 * addin_items (String), so each lookup must use the matching key type.
 */
package com.android.mobile.diandao.dataentry;

import java.util.HashMap;
import java.util.List;

/**
 * Fields declared here start null, except total, which as an int starts at 0.
 */
public class TechnicianDetailDataEntry extends BaseDataEntry
{

    /**
     * Matters only if instances go through Java serialization; changing it breaks reading data
     * written under the old value.
     */
    private static final long serialVersionUID = 1L;
    private String native_place;//      籍贯
    private String sid          ;
    private String phone        ; //手机号码
    private String sex          ; //性别
    private String truename     ; //真实姓名
    private String other_pic    ;
    private String pf_pic       ;
    /**
     * Kept as plain text; no date parsing or format check happens here.
     */
    private String borthdate    ; //出生日期
    /**
     * Given as text, so callers compare the String rather than a boolean.
     */
    private String portrait     ; //是否存在头像
    private String local_id     ; //所在地区
    private String level        ; //级别
    private String describe     ; //个人描述
    /**
     * Stored as one String; this class never splits or parses it.
     */
    private String lnglat       ;
    private String isjob        ;
    private String workyear     ; //工作年限
    private String am_pic       ; //舒适图状态
    private String edu          ;
    private String tid          ;
    private String level_tag    ; //级别标题
    /**
     * Rating as text; parse before comparing, e.g. Double.parseDouble("4.5") gives 4.5, since
     * String order would put "10" before "4.5".
     */
    private String tecstar      ; //星级评分
    /**
     * Nested object with its own tags and Integer-keyed services; null until setCombos runs and
     * absent from toString.
     */
    private TechnicianDetailCombosEntry combos;//(Object),
    private List<TechnicianDetailCertEntry> certs;//(Array),
    /**
     * As an int it reads 0 when never set, so an unset count cannot be told apart from zero
     * comments.
     */
    private int total        ;//评论总条数
    /**
     * Keyed by String, unlike the Integer keys of the services map in combos: addin_items.get("3")
     * finds an entry put under "3", but get(3) returns null.
     */
    private HashMap<String, TechnicianDetailAddinItemsEntry> addin_items;


    
    public String getNative_place()
    {
        return native_place;
    }
    public void setNative_place( String native_place )
    {
        this.native_place = native_place;
    }
    public String getSid()
    {
        return sid;
    }
    public void setSid( String sid )
    {
        this.sid = sid;
    }
    public String getPhone()
    {
        return phone;
    }
    public void setPhone( String phone )
    {
        this.phone = phone;
    }
    public String getSex()
    {
        return sex;
    }
    public void setSex( String sex )
    {
        this.sex = sex;
    }
    public String getTruename()
    {
        return truename;
    }
    public void setTruename( String truename )
    {
        this.truename = truename;
    }
    public String getOther_pic()
    {
        return other_pic;
    }
    public void setOther_pic( String other_pic )
    {
        this.other_pic = other_pic;
    }
    public String getPf_pic()
    {
        return pf_pic;
    }
    public void setPf_pic( String pf_pic )
    {
        this.pf_pic = pf_pic;
    }
    public String getBorthdate()
    {
        return borthdate;
    }
    public void setBorthdate( String borthdate )
    {
        this.borthdate = borthdate;
    }
    public String getPortrait()
    {
        return portrait;
    }
    public void setPortrait( String portrait )
    {
        this.portrait = portrait;
    }
    public String getLocal_id()
    {
        return local_id;
    }
    public void setLocal_id( String local_id )
    {
        this.local_id = local_id;
    }
    public String getLevel()
    {
        return level;
    }
    public void setLevel( String level )
    {
        this.level = level;
    }
    public String getDescribe()
    {
        return describe;
    }
    public void setDescribe( String describe )
    {
        this.describe = describe;
    }
    public String getLnglat()
    {
        return lnglat;
    }
    public void setLnglat( String lnglat )
    {
        this.lnglat = lnglat;
    }
    public String getIsjob()
    {
        return isjob;
    }
    public void setIsjob( String isjob )
    {
        this.isjob = isjob;
    }
    public String getWorkyear()
    {
        return workyear;
    }
    public void setWorkyear( String workyear )
    {
        this.workyear = workyear;
    }
    public String getAm_pic()
    {
        return am_pic;
    }
    public void setAm_pic( String am_pic )
    {
        this.am_pic = am_pic;
    }
    public String getEdu()
    {
        return edu;
    }
    public void setEdu( String edu )
    {
        this.edu = edu;
    }
    public String getTid()
    {
        return tid;
    }
    public void setTid( String tid )
    {
        this.tid = tid;
    }
    public String getLevel_tag()
    {
        return level_tag;
    }
    public void setLevel_tag( String level_tag )
    {
        this.level_tag = level_tag;
    }
    public String getTecstar()
    {
        return tecstar;
    }
    public void setTecstar( String tecstar )
    {
        this.tecstar = tecstar;
    }

    public List<TechnicianDetailCertEntry> getCerts()
    {
        return certs;
    }
    /**
     * Keeps the caller's list itself; later changes to that list show up here and in toString.
     */
    public void setCerts( List<TechnicianDetailCertEntry> certs )
    {
        this.certs = certs;
    }

    public int getTotal()
    {
        return total;
    }
    public void setTotal( int total )
    {
        this.total = total;
    }
    public HashMap<String, TechnicianDetailAddinItemsEntry> getAddin_items()
    {
        return addin_items;
    }
    /**
     * Stores the caller's map, not a copy, so the caller and this entry share it.
     */
    public void setAddin_items(
        HashMap<String, TechnicianDetailAddinItemsEntry> addin_items )
    {
        this.addin_items = addin_items;
    }
    public TechnicianDetailCombosEntry getCombos()
    {
        return combos;
    }
    public void setCombos( TechnicianDetailCombosEntry combos )
    {
        this.combos = combos;
    }
    
    /**
     * Prints certs and addin_items through List and HashMap toString, which call each element's
     * own toString, prints total as a number and leaves out combos; phone and truename appear in
     * full, so any log of this string holds them.
     */
    @Override
    public String toString()
    {
        return "TechnicianDetailDataEntry [native_place=" + native_place
            + ", sid=" + sid + ", phone=" + phone + ", sex=" + sex
            + ", truename=" + truename + ", other_pic=" + other_pic
            + ", pf_pic=" + pf_pic + ", borthdate=" + borthdate + ", portrait="
            + portrait + ", local_id=" + local_id + ", level=" + level
            + ", describe=" + describe + ", lnglat=" + lnglat + ", isjob="
            + isjob + ", workyear=" + workyear + ", am_pic=" + am_pic
            + ", edu=" + edu + ", tid=" + tid + ", level_tag=" + level_tag
            + ", tecstar=" + tecstar + ", certs=" + certs
            + ", total=" + total + ", addin_items=" + addin_items + "]";
    }
    

}
