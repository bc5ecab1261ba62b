/*
 * Groups an ads string, three lists of LinkDataEntry, ServiceTagDataEntry and BannerItemDataEntry,
 * and a map of ServiceSimpleDataEntry values keyed by Integer. The class has only accessors and
 * overrides no toString, so printing an instance falls back to the base class.
 */
package com.android.mobile.diandao.dataentry;

import java.util.HashMap;
import java.util.List;

public class ProductDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String ads;
	private List<LinkDataEntry> links;
	private List<ServiceTagDataEntry> tags;
	private List<BannerItemDataEntry> tofus;
	/**
	 * The field is declared as HashMap rather than Map, so setServices accepts only a HashMap or a
	 * subclass; an int lookup key is boxed, so get(3) finds the entry stored under key 3.
	 */
	private HashMap<Integer, ServiceSimpleDataEntry> services;

	public String getAds() {
		return ads;
	}

	public void setAds(String ads) {
		this.ads = ads;
	}

	/**
	 * Each getter returns the stored collection itself, so a caller that adds or removes elements
	 * changes this entry, and an unset collection comes back as null.
	 */
	public List<LinkDataEntry> getLinks() {
		return links;
	}

	public void setLinks(List<LinkDataEntry> links) {
		this.links = links;
	}

	public List<ServiceTagDataEntry> getTags() {
		return tags;
	}

	public void setTags(List<ServiceTagDataEntry> tags) {
		this.tags = tags;
	}

	public List<BannerItemDataEntry> getTofus() {
		return tofus;
	}

	public void setTofus(List<BannerItemDataEntry> tofus) {
		this.tofus = tofus;
	}

	public HashMap<Integer, ServiceSimpleDataEntry> getServices() {
		return services;
	}

	public void setServices(HashMap<Integer, ServiceSimpleDataEntry> services) {
		this.services = services;
	}
}
