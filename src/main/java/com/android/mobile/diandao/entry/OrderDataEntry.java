/*
 * Holds one user order as a plain mutable bean. Each instance field is private and reached only
 * through its own getter and setter, with no validation, no derived values and no link between
 * fields. Amounts such as the wallet or coupon share are stored exactly as given; this class never
 * subtracts them from the price or totals them. The class uses Java serialization with a fixed
 * version id, and toString prints every field on one line for logging.
 */
package com.android.mobile.diandao.entry;

import java.io.Serializable;

/**
 * 用户订单信息实体
 */
public class OrderDataEntry implements Serializable{

	/**
	 * Fixed at 1, so Java serialization still reads data written before fields were added or
	 * removed, and added fields come back as 0 or null. Changing a field's type breaks reading
	 * older data, even with this id unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The key is a String while uid, coupon_id and sub_tid are ints, so comparing ids across these
	 * fields needs a conversion. It stays null until setId is called.
	 */
	private String id; //主键ID
	/**
	 * Every int and long field starts at 0, so an order whose source never set a value looks the
	 * same here as one that sent 0.
	 */
	private int uid;  //用户ID
	/**
	 * A raw int that this class never maps to a meaning. status, sub_status, sub_status_sub and
	 * sub_sub_status are four independent values, and no setter keeps them in step.
	 */
	private int status; //订单状态
	private String transaction_id; //交易号
	private String service_name; //预约服务项目名称
	/**
	 * price, wallet_fee, coupon_fee and remote_fee are plain ints with no unit conversion or
	 * totals here. For example, setting price to 100 and coupon_fee to 20 still leaves getPrice
	 * returning 100.
	 */
	private int price; //订单价格
	private String community; //用户所在小区名字
	/**
	 * pay_type and pay_state are separate ints; setting one never changes the other.
	 */
	private int pay_type; //交易类型
	private int pay_state; //支付状态
	private String tel; //用户联系方式
	/**
	 * A raw long with no formatting or time zone applied. toString prints the bare number, and the
	 * same holds for add_time, the pay times and the sub_ times.
	 */
	private long update_time; //更新时间
	/**
	 * Unlike the int source and type codes, this one is a String, so it must be compared with
	 * equals rather than ==, and it may be null.
	 */
	private String order_type; //订单类型
	private int source; //订单来源
	private int terminal_source; //终端来源
	private String cancel_note; //订单取消原因
	private String message; //订单说明备注
	private long add_time; //下单时间
	private String user_name; //用户姓名
	private String find_id;
	private int wallet_fee; //订单使用钱包的金额
	private int coupon_id; //优惠券ID
	private int coupon_fee; //优惠金额
	private int send_status; //订单发送状态
	private String admin_note; //管理员备注
	private String address; //用户预约地址
	private int remote_fee; //远程费用
	private String service_timelen; //用户购买的时长
	/**
	 * The coordinates are held as text, so any distance or map use must parse them. A null or
	 * non-numeric value fails at that parse, not when it is set here.
	 */
	private String lng; //经度
	private String lat; //纬度
	private int disting;
	private String tech_face; //技师头像
	private int sub_status; //线下订单状态
	private int sub_source; //线下订单来源
	private String sub_tel; //线下订单电话
	/**
	 * A long, while the main id is a String, so the two keys cannot be compared directly.
	 */
	private long sub_id;
	private int sub_status_sub;
	/**
	 * A single String, while sub_num is an int, so any count taken from this text has to be worked
	 * out by the caller.
	 */
	private String sub_combo; //组合服务内容
	private int sub_num; //服务次数
	private int sub_tid; //服务技师ID
	private String sub_obj_od_main;
	private String tech_name; //技师名
	private String tech_message; //技师留言
	private long pay_init_time; //支付初始时间
	private long pay_update_time; //支付更新时间
	
	private long sub_add_time; //订单添加时间
	private long sub_order_time; //订单预约时间
	private long sub_update_time; //订单最后一次更新时间
	private int sub_sub_status;
	
	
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
	public int getPrice() {
		return price;
	}
	/**
	 * Accepts any int, including negatives. Nothing here rejects or clamps the amount.
	 */
	public void setPrice(int price) {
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
	
	/**
	 * Prints all 48 instance fields in one line, under the label "UserOrderDataEntry" rather than
	 * the class name, so log searches must use that label. Null Strings print as "null".
	 */
	@Override
	public String toString() {
		return "UserOrderDataEntry [uid=" + uid + ", coupon_id=" + coupon_id
				+ ", tel=" + tel + ", coupon_fee=" + coupon_fee + ", lng="
				+ lng + ", service_name=" + service_name + ", sub_num="
				+ sub_num + ", sub_combo=" + sub_combo + ", sub_tid=" + sub_tid
				+ ", find_id=" + find_id + ", terminal_source=" + terminal_source
				+ ", id=" + id + ", disting=" + disting + ", service_timelen="
				+ service_timelen + ", pay_type=" + pay_type
				+ ", cancel_note=" + cancel_note + ", sub_status_sub="
				+ sub_status_sub + ", pay_init_time=" + pay_init_time
				+ ", lat=" + lat + ", pay_state=" + pay_state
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
}
