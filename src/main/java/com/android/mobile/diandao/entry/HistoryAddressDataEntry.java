/*
 * A serializable saved-address record. It holds String fields for the local id, doorplate, address
 * line, street, cid and mobile number, plus a nested HistoryAddressLocationEntry. The nested
 * location is stored and returned by reference, so a change made through getLocation affects this
 * record too. toString prints every field and shows the location through that object's own
 * toString, or the word null when it is unset.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.HistoryAddressLocationEntry;

import java.io.Serializable;

/**
 * The nested location type must also be Serializable for Java serialization of this record to
 * succeed.
 */
public class HistoryAddressDataEntry implements Serializable {

	/**
	 * Java serialization checks this id when reading, so changing it breaks loading of stored
	 * addresses.
	 */
	private static final long serialVersionUID = 1L;

	private String local_id;
	private String doorplate;
	private String addr;
	/**
	 * This is null until setLocation is called.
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
	/**
	 * The given object is kept itself, not copied.
	 */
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
		return "HistoryAddressDataEntry [local_id=" + local_id + ", doorplate="
				+ doorplate + ", addr=" + addr + ", location=" + location
				+ ", cid=" + cid + ", mobile=" + mobile + ", street=" + street
				+ "]";
	}
}
