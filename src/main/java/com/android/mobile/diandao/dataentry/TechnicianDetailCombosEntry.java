/*
 * Groups a technician's tag list with a map of services keyed by Integer, both stored as handed
 * in; services.get(1) finds a value put under key 1, while services.get("1") compiles but returns
 * null.
 */
package com.android.mobile.diandao.dataentry;

import java.util.HashMap;
import java.util.List;

public class TechnicianDetailCombosEntry extends BaseDataEntry
{

    private static final long serialVersionUID = 1L;
    
    private List<TechnicianDetailTagsEntry> tags;
    private HashMap<Integer, TechnicianDetailServicesEntry> services;//服务相关的数据
    public List<TechnicianDetailTagsEntry> getTags()
    {
        return tags;
    }
    public void setTags( List<TechnicianDetailTagsEntry> tags )
    {
        this.tags = tags;
    }
    public HashMap<Integer, TechnicianDetailServicesEntry> getServices()
    {
        return services;
    }
    public void setServices( HashMap<Integer, TechnicianDetailServicesEntry> services )
    {
        this.services = services;
    }

    
}
