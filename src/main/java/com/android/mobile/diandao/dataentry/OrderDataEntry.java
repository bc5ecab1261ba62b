/*
 * Holds one order as a flat set of fields, mixing order-level values with sub-prefixed ones,
 * exposed through paired getters and setters that store and return values unchanged. Types vary:
 * ids, fees and times use int, long or double, while coordinates, the order id and phone numbers
 * are strings, so callers must parse or convert as each type demands. Primitive fields default to
 * zero and strings to null when unset. toString prints almost every field on one line.
 */
package com.android.mobile.diandao.dataentry;

public class OrderDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	/**
	 * uid and coupon_id are ints, so an unset value and an id of 0 read the same.
	 */
	private int uid;
	private int coupon_id;
	private String tel;
	/**
	 * coupon_fee, wallet_fee and remote_fee are ints while price is a double, so an expression
	 * mixing them is promoted to double: for example, 30.0 minus a coupon_fee of 5 gives 25.0.
	 */
	private int coupon_fee;
	/**
	 * lng and lat are kept as strings, so numeric use needs parsing, for example with
	 * Double.parseDouble, which throws on null or on non-numeric text.
	 */
	private String lng;
	private String service_name;
	/**
	 * The sub-prefixed fields are independent of their unprefixed counterparts; for example,
	 * setting status leaves sub_status unchanged, and the reverse.
	 */
	private int sub_num;
	private String sub_combo;
	private int sub_tid;
	private String find_id;
	private int terminal_source;
	/**
	 * The order id is a String while sub_id is a long, and each is stored exactly as set, with no
	 * parsing or cross-checking.
	 */
	private String id;
	private int disting;
	private String service_timelen;
	private int pay_type;
	private String cancel_note;
	private int sub_status_sub;
	/**
	 * pay_init_time, pay_update_time, update_time, add_time and the sub time fields are longs;
	 * this class applies no unit or time zone to them.
	 */
	private long pay_init_time;
	private String lat;
	private int pay_state;
	private String sub_obj_od_main;
	private String tech_face;
	private int wallet_fee;
	private String tech_name;
	/**
	 * As a long, sub_id can hold values above 2147483647 that would overflow the int id fields.
	 */
	private long sub_id;
	private int remote_fee;
	private long pay_update_time;
	/**
	 * status, sub_status, sub_sub_status and sub_status_sub are four independent ints, and nothing
	 * here keeps them consistent with each other or with status_str.
	 */
	private int status;
	private int sub_status;
	private String community;
	private int send_status;
	private String transaction_id;
	private String message;
	private long sub_order_time;
	private String user_name;
	/**
	 * price is the only double among the money fields, so toString shows it with a decimal point,
	 * such as 30.0, while the int fees print as 30.
	 */
	private double price;
	private long update_time;
	private int source;
	private long sub_add_time;
	private String address;
	private int sub_sub_status;
	private long sub_update_time;
	private long add_time;
	/**
	 * status_str is declared with the other fields, but its accessors come after toString and its
	 * value does not appear in toString output.
	 */
	private String status_str;
	private String tech_message;
	private String admin_note;
	private String order_type;
	private int sub_source;
	private String sub_tel;
	/**
	 * tag_id is also absent from toString output, so a printed entry does not reveal it.
	 */
	private int tag_id;

	public int getTag_id() {
		return tag_id;
	}

	public void setTag_id(int tag_id) {
		this.tag_id = tag_id;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(int coupon_id) {
		this.coupon_id = coupon_id;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public int getCoupon_fee() {
		return coupon_fee;
	}

	public void setCoupon_fee(int coupon_fee) {
		this.coupon_fee = coupon_fee;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getService_name() {
		return service_name;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	public int getSub_num() {
		return sub_num;
	}

	public void setSub_num(int sub_num) {
		this.sub_num = sub_num;
	}

	public String getSub_combo() {
		return sub_combo;
	}

	public void setSub_combo(String sub_combo) {
		this.sub_combo = sub_combo;
	}

	public int getSub_tid() {
		return sub_tid;
	}

	public void setSub_tid(int sub_tid) {
		this.sub_tid = sub_tid;
	}

	public String getFind_id() {
		return find_id;
	}

	public void setFind_id(String find_id) {
		this.find_id = find_id;
	}

	public int getTerminal_source() {
		return terminal_source;
	}

	public void setTerminal_source(int terminal_source) {
		this.terminal_source = terminal_source;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getDisting() {
		return disting;
	}

	public void setDisting(int disting) {
		this.disting = disting;
	}

	public String getService_timelen() {
		return service_timelen;
	}

	public void setService_timelen(String service_timelen) {
		this.service_timelen = service_timelen;
	}

	public int getPay_type() {
		return pay_type;
	}

	public void setPay_type(int pay_type) {
		this.pay_type = pay_type;
	}

	public String getCancel_note() {
		return cancel_note;
	}

	public void setCancel_note(String cancel_note) {
		this.cancel_note = cancel_note;
	}

	public int getSub_status_sub() {
		return sub_status_sub;
	}

	public void setSub_status_sub(int sub_status_sub) {
		this.sub_status_sub = sub_status_sub;
	}

	public long getPay_init_time() {
		return pay_init_time;
	}

	public void setPay_init_time(long pay_init_time) {
		this.pay_init_time = pay_init_time;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public int getPay_state() {
		return pay_state;
	}

	public void setPay_state(int pay_state) {
		this.pay_state = pay_state;
	}

	public String getSub_obj_od_main() {
		return sub_obj_od_main;
	}

	public void setSub_obj_od_main(String sub_obj_od_main) {
		this.sub_obj_od_main = sub_obj_od_main;
	}

	public String getTech_face() {
		return tech_face;
	}

	public void setTech_face(String tech_face) {
		this.tech_face = tech_face;
	}

	public int getWallet_fee() {
		return wallet_fee;
	}

	public void setWallet_fee(int wallet_fee) {
		this.wallet_fee = wallet_fee;
	}

	public String getTech_name() {
		return tech_name;
	}

	public void setTech_name(String tech_name) {
		this.tech_name = tech_name;
	}

	public long getSub_id() {
		return sub_id;
	}

	public void setSub_id(long sub_id) {
		this.sub_id = sub_id;
	}

	public int getRemote_fee() {
		return remote_fee;
	}

	public void setRemote_fee(int remote_fee) {
		this.remote_fee = remote_fee;
	}

	public long getPay_update_time() {
		return pay_update_time;
	}

	public void setPay_update_time(long pay_update_time) {
		this.pay_update_time = pay_update_time;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSub_status() {
		return sub_status;
	}

	public void setSub_status(int sub_status) {
		this.sub_status = sub_status;
	}

	public String getCommunity() {
		return community;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public int getSend_status() {
		return send_status;
	}

	public void setSend_status(int send_status) {
		this.send_status = send_status;
	}

	public String getTransaction_id() {
		return transaction_id;
	}

	public void setTransaction_id(String transaction_id) {
		this.transaction_id = transaction_id;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public long getSub_order_time() {
		return sub_order_time;
	}

	public void setSub_order_time(long sub_order_time) {
		this.sub_order_time = sub_order_time;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	/**
	 * The value is returned exactly as stored, so callers showing money must round it themselves:
	 * a double cannot hold most decimal fractions exactly, and 0.1 plus 0.2 gives
	 * 0.30000000000000004.
	 */
	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public long getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(long update_time) {
		this.update_time = update_time;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public long getSub_add_time() {
		return sub_add_time;
	}

	public void setSub_add_time(long sub_add_time) {
		this.sub_add_time = sub_add_time;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getSub_sub_status() {
		return sub_sub_status;
	}

	public void setSub_sub_status(int sub_sub_status) {
		this.sub_sub_status = sub_sub_status;
	}

	public long getSub_update_time() {
		return sub_update_time;
	}

	public void setSub_update_time(long sub_update_time) {
		this.sub_update_time = sub_update_time;
	}

	public long getAdd_time() {
		return add_time;
	}

	public void setAdd_time(long add_time) {
		this.add_time = add_time;
	}

	public String getTech_message() {
		return tech_message;
	}

	public void setTech_message(String tech_message) {
		this.tech_message = tech_message;
	}

	public String getAdmin_note() {
		return admin_note;
	}

	public void setAdmin_note(String admin_note) {
		this.admin_note = admin_note;
	}

	public String getOrder_type() {
		return order_type;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public int getSub_source() {
		return sub_source;
	}

	public void setSub_source(int sub_source) {
		this.sub_source = sub_source;
	}

	public String getSub_tel() {
		return sub_tel;
	}

	public void setSub_tel(String sub_tel) {
		this.sub_tel = sub_tel;
	}

	@Override
	public String toString() {
		// The label printed is UserOrderDataEntry. Fields follow declaration order, skipping
		// status_str and tag_id, and null strings print as null; a new field shows up here only if
		// it is added by hand.
		return "UserOrderDataEntry [uid=" + uid + ", coupon_id=" + coupon_id
				+ ", tel=" + tel + ", coupon_fee=" + coupon_fee + ", lng="
				+ lng + ", service_name=" + service_name + ", sub_num="
				+ sub_num + ", sub_combo=" + sub_combo + ", sub_tid="
				+ sub_tid + ", find_id=" + find_id + ", terminal_source="
				+ terminal_source + ", id=" + id + ", disting=" + disting
				+ ", service_timelen=" + service_timelen + ", pay_type="
				+ pay_type + ", cancel_note=" + cancel_note
				+ ", sub_status_sub=" + sub_status_sub + ", pay_init_time="
				+ pay_init_time + ", lat=" + lat + ", pay_state=" + pay_state
				+ ", sub_obj_od_main=" + sub_obj_od_main + ", tech_face="
				+ tech_face + ", wallet_fee=" + wallet_fee + ", tech_name="
				+ tech_name + ", sub_id=" + sub_id + ", remote_fee="
				+ remote_fee + ", pay_update_time=" + pay_update_time
				+ ", status=" + status + ", sub_status=" + sub_status
				+ ", community=" + community + ", send_status=" + send_status
				+ ", transaction_id=" + transaction_id + ", message=" + message
				+ ", sub_order_time=" + sub_order_time + ", user_name="
				+ user_name + ", price=" + price + ", update_time="
				+ update_time + ", source=" + source + ", sub_add_time="
				+ sub_add_time + ", address=" + address + ", sub_sub_status="
				+ sub_sub_status + ", sub_update_time=" + sub_update_time
				+ ", add_time=" + add_time + ", tech_message=" + tech_message
				+ ", admin_note=" + admin_note + ", order_type=" + order_type
				+ ", sub_source=" + sub_source + ", sub_tel=" + sub_tel + "]";
	}

	/**
	 * status_str is a String, so unlike the int status fields it stays null until set.
	 */
	public String getStatus_str() {
		return status_str;
	}

	public void setStatus_str(String status_str) {
		this.status_str = status_str;
	}

}
