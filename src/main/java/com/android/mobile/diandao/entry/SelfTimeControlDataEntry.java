/*
 * Groups the data for self-controlled booking times: text settings, a segment object, a list of
 * moments and a list of reserved entries. Each of these is set and read as a whole reference. The
 * getters hand back the same list or object that was set, so a caller that edits a returned list
 * also changes this entry. toString nests the moment and reserved entries' own toString output.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.SelfTimeControlSegmentEntry;

import java.io.Serializable;
import java.util.List;

/**
 * （自行控制时间数据实体类）服务预约 - 自行控制时间数据
 */
public class SelfTimeControlDataEntry implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * recentdays and leadtime are Strings, so any day count or lead time must be parsed by the
	 * caller.
	 */
	private String recentdays;
	
	/**
	 * Typed from the dataentry package, while both list element types come from this package.
	 */
	private SelfTimeControlSegmentEntry segments;
	
	private String leadtime;
	
	/**
	 * Null until setMoment is called, so code that iterates the list must guard against null.
	 */
	private List<SelfTimeControlMomentEntry> moment;
	
	/**
	 * Text rather than a long, so comparing it with the long times in SelfTimeControlReservedEntry
	 * needs a conversion first.
	 */
	private String now_time; //当前时间
	
	/**
	 * Stored as given: no sorting and no duplicate removal happen here.
	 */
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
		return "SelfTimeControlDataEntry [recentdays=" + recentdays
				+ ", segments=" + segments + ", leadtime=" + leadtime
				+ ", moment=" + moment + ", now_time=" + now_time
				+ ", reserveds=" + reserveds + ", local_id=" + local_id + "]";
	}
}
