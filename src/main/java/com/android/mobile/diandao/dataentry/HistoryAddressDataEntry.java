/*
 * Carries one saved address. It holds a local id, door plate, free-text address, cid, mobile and
 * street as strings, plus a nested HistoryAddressLocationEntry. Values are stored and returned
 * through plain accessors with no validation. toString joins every field and takes the location's
 * text from that object's own toString.
 */
package com.android.mobile.diandao.dataentry;

public class HistoryAddressDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String local_id;
	private String doorplate;
	private String addr;
	/**
	 * The nested object is held by reference, so getLocation returns the same instance and any
	 * edit made through it changes this entry too.
	 */
	private HistoryAddressLocationEntry location;
	private String cid;
	private String mobile;
	private String street;

	public String getLocal_id() {
		return local_id;
	}

	public void setLocal_id(String local_id) {
		this.local_id = local_id;
	}

	public String getDoorplate() {
		return doorplate;
	}

	public void setDoorplate(String doorplate) {
		this.doorplate = doorplate;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public HistoryAddressLocationEntry getLocation() {
		return location;
	}

	public void setLocation(HistoryAddressLocationEntry location) {
		this.location = location;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	@Override
	public String toString() {
		// A null location or string field prints as the word null, because string concatenation
		// converts null references that way.
		return "HistoryAddressDataEntry [local_id=" + local_id + ", doorplate="
				+ doorplate + ", addr=" + addr + ", location=" + location
				+ ", cid=" + cid + ", mobile=" + mobile + ", street=" + street
				+ "]";
	}

}
