package com.android.mobile.diandao.dataentry;

/**
 * 
 * 优惠卷
 * 
 * 
 */
public class CouponListEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive fields read 0 when unset, which cannot be told apart from a real 0. Only the
	 * String fields can be null.
	 */
	private long batch_num;
	private String coupon_name;
	/**
	 * The int fields here max out at 2147483647. Larger values do not fit, unlike the long fields
	 * beside them.
	 */
	private int end_day;
	/**
	 * end_time and init_time are longs, while limit_starttime and limit_endtime are Strings.
	 * Comparing them needs a conversion this class does not do.
	 */
	private long end_time;
	private long id;
	private String if_limit;
	private long init_time;
	private String limit_city;
	private String limit_date;
	private String limit_desc;
	private String limit_endtime;
	private String limit_new_user;
	private String limit_pay;
	private int limit_price;
	private String limit_ser;
	private String limit_sername;
	private String limit_starttime;// 有效期（开始）
	private String limit_source;
	/**
	 * Kept as a String, though batch_num is a long.
	 */
	private String old_num;
	/**
	 * Any int is accepted; this class defines no set of valid status values.
	 */
	private int status;
	private int value;
	/**
	 * An int, while id is a long. A uid above 2147483647 cannot be stored here.
	 */
	private int uid;// 用户id
	private int noMasseur;

	/**
	 * @return the limit_starttime
	 */
	public String getLimit_starttime() {
		return limit_starttime;
	}

	/**
	 * @param limit_starttime
	 *            the limit_starttime to set
	 */
	public void setLimit_starttime(String limit_starttime) {
		this.limit_starttime = limit_starttime;
	}

	/**
	 * @return the uid
	 */
	public int getUid() {
		return uid;
	}

	/**
	 * @param uid
	 *            the uid to set
	 */
	public void setUid(int uid) {
		this.uid = uid;
	}

	/**
	 * @return the limit_pay
	 */
	public String getLimit_pay() {
		return limit_pay;
	}

	/**
	 * @param limit_pay
	 *            the limit_pay to set
	 */
	public void setLimit_pay(String limit_pay) {
		this.limit_pay = limit_pay;
	}

	/**
	 * @return the if_limit
	 */
	public String getIf_limit() {
		return if_limit;
	}

	/**
	 * @param if_limit
	 *            the if_limit to set
	 */
	public void setIf_limit(String if_limit) {
		this.if_limit = if_limit;
	}

	/**
	 * @return the old_num
	 */
	public String getOld_num() {
		return old_num;
	}

	/**
	 * @param old_num
	 *            the old_num to set
	 */
	public void setOld_num(String old_num) {
		this.old_num = old_num;
	}

	/**
	 * @return the init_time
	 */
	public long getInit_time() {
		return init_time;
	}

	/**
	 * @param init_time
	 *            the init_time to set
	 */
	public void setInit_time(long init_time) {
		this.init_time = init_time;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return the limit_desc
	 */
	public String getLimit_desc() {
		return limit_desc;
	}

	/**
	 * @param limit_desc
	 *            the limit_desc to set
	 */
	public void setLimit_desc(String limit_desc) {
		this.limit_desc = limit_desc;
	}

	/**
	 * @return the limit_ser
	 */
	public String getLimit_ser() {
		return limit_ser;
	}

	/**
	 * @param limit_ser
	 *            the limit_ser to set
	 */
	public void setLimit_ser(String limit_ser) {
		this.limit_ser = limit_ser;
	}

	/**
	 * @return the limit_price
	 */
	public int getLimit_price() {
		return limit_price;
	}

	/**
	 * @param limit_price
	 *            the limit_price to set
	 */
	public void setLimit_price(int limit_price) {
		this.limit_price = limit_price;
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @return the limit_date
	 */
	public String getLimit_date() {
		return limit_date;
	}

	/**
	 * @param limit_date
	 *            the limit_date to set
	 */
	public void setLimit_date(String limit_date) {
		this.limit_date = limit_date;
	}

	/**
	 * @return the limit_city
	 */
	public String getLimit_city() {
		return limit_city;
	}

	/**
	 * @param limit_city
	 *            the limit_city to set
	 */
	public void setLimit_city(String limit_city) {
		this.limit_city = limit_city;
	}

	/**
	 * @return the limit_new_user
	 */
	public String getLimit_new_user() {
		return limit_new_user;
	}

	/**
	 * @param limit_new_user
	 *            the limit_new_user to set
	 */
	public void setLimit_new_user(String limit_new_user) {
		this.limit_new_user = limit_new_user;
	}

	/**
	 * @return the limit_sername
	 */
	public String getLimit_sername() {
		return limit_sername;
	}

	/**
	 * @param limit_sername
	 *            the limit_sername to set
	 */
	public void setLimit_sername(String limit_sername) {
		this.limit_sername = limit_sername;
	}

	/**
	 * @return the end_time
	 */
	public long getEnd_time() {
		return end_time;
	}

	/**
	 * @param end_time
	 *            the end_time to set
	 */
	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	/**
	 * @return the limit_endtime
	 */
	public String getLimit_endtime() {
		return limit_endtime;
	}

	/**
	 * @param limit_endtime
	 *            the limit_endtime to set
	 */
	public void setLimit_endtime(String limit_endtime) {
		this.limit_endtime = limit_endtime;
	}

	/**
	 * @return the value
	 */
	public int getValue() {
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * @return the end_day
	 */
	public int getEnd_day() {
		return end_day;
	}

	/**
	 * @param end_day
	 *            the end_day to set
	 */
	public void setEnd_day(int end_day) {
		this.end_day = end_day;
	}

	/**
	 * @return the batch_num
	 */
	public long getBatch_num() {
		return batch_num;
	}

	/**
	 * @param batch_num
	 *            the batch_num to set
	 */
	public void setBatch_num(long batch_num) {
		this.batch_num = batch_num;
	}

	/**
	 * @return the coupon_name
	 */
	public String getCoupon_name() {
		return coupon_name;
	}

	/**
	 * @param coupon_name
	 *            the coupon_name to set
	 */
	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}

	/**
	 * @return the limit_source
	 */
	public String getLimit_source() {
		return limit_source;
	}

	/**
	 * @param limit_source
	 *            the limit_source to set
	 */
	public void setLimit_source(String limit_source) {
		this.limit_source = limit_source;
	}

	/**
	 * @return the noMasseur
	 */
	public int getNoMasseur() {
		return noMasseur;
	}

	/**
	 * @param noMasseur
	 *            the noMasseur to set
	 */
	public void setNoMasseur(int noMasseur) {
		this.noMasseur = noMasseur;
	}

	/**
	 * Lists all 23 fields, but in accessor order rather than declaration order. Keep it in step
	 * when adding fields.
	 */
	@Override
	public String toString() {
		return "CouponListEntry [limit_starttime=" + limit_starttime + ", uid="
				+ uid + ", limit_pay=" + limit_pay + ", if_limit=" + if_limit
				+ ", old_num=" + old_num + ", init_time=" + init_time
				+ ", status=" + status + ", limit_desc=" + limit_desc
				+ ", limit_ser=" + limit_ser + ", limit_price=" + limit_price
				+ ", id=" + id + ", limit_date=" + limit_date + ", limit_city="
				+ limit_city + ", limit_new_user=" + limit_new_user
				+ ", limit_sername=" + limit_sername + ", end_time=" + end_time
				+ ", limit_endtime=" + limit_endtime + ", value=" + value
				+ ", end_day=" + end_day + ", batch_num=" + batch_num
				+ ", coupon_name=" + coupon_name + ", limit_source="
				+ limit_source + ", noMasseur=" + noMasseur + "]";
	}

}
