/*
 * Holds scheduling data: recentdays, leadtime and now_time as strings, one
 * SelfTimeControlSegmentEntry, a list of SelfTimeControlMomentEntry, a list of
 * SelfTimeControlReservedEntry and a local_id. Accessors store and return references unchanged.
 * toString builds one line in which the nested object and the lists print through their own
 * toString methods.
 */
package com.android.mobile.diandao.dataentry;

import java.util.List;

public class SelfTimeControlDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	/**
	 * recentdays, leadtime and now_time are strings, so any date or count arithmetic means parsing
	 * them first.
	 */
	private String recentdays;
	/**
	 * This field holds a single SelfTimeControlSegmentEntry, not a collection.
	 */
	private SelfTimeControlSegmentEntry segments;
	private String leadtime;
	private List<SelfTimeControlMomentEntry> moment;
	private String now_time;
	private List<SelfTimeControlReservedEntry> reserveds;
	private String local_id;

	public String getRecentdays() {
		return recentdays;
	}

	public void setRecentdays(String recentdays) {
		this.recentdays = recentdays;
	}

	public SelfTimeControlSegmentEntry getSegments() {
		return segments;
	}

	public void setSegments(SelfTimeControlSegmentEntry segments) {
		this.segments = segments;
	}

	public String getLeadtime() {
		return leadtime;
	}

	public void setLeadtime(String leadtime) {
		this.leadtime = leadtime;
	}

	public List<SelfTimeControlMomentEntry> getMoment() {
		return moment;
	}

	public void setMoment(List<SelfTimeControlMomentEntry> moment) {
		this.moment = moment;
	}

	public String getNow_time() {
		return now_time;
	}

	public void setNow_time(String now_time) {
		this.now_time = now_time;
	}

	public List<SelfTimeControlReservedEntry> getReserveds() {
		return reserveds;
	}

	public void setReserveds(List<SelfTimeControlReservedEntry> reserveds) {
		this.reserveds = reserveds;
	}

	public String getLocal_id() {
		return local_id;
	}

	public void setLocal_id(String local_id) {
		this.local_id = local_id;
	}

	@Override
	public String toString() {
		// The lists print through List.toString, so a moment list holding one fresh entry appears
		// as [SelfTimeControlMomentEntry [time_name=null, time_str=0]], and a null list prints as
		// null.
		return "SelfTimeControlDataEntry [recentdays=" + recentdays
				+ ", segments=" + segments + ", leadtime=" + leadtime
				+ ", moment=" + moment + ", now_time=" + now_time
				+ ", reserveds=" + reserveds + ", local_id=" + local_id + "]";
	}

}
