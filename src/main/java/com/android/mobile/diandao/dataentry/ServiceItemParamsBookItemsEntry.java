/*
 * Bean for one booking tier of a service: tag, price, service_id and putting_id, all kept as
 * strings. Because every value is a string, the price must be parsed before it is compared or
 * summed.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 服务档位 (普通/优秀技师)
 */
public class ServiceItemParamsBookItemsEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String tag;
	private String price;
	private String service_id;
	private String putting_id;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getService_id() {
		return service_id;
	}

	public void setService_id(String service_id) {
		this.service_id = service_id;
	}

	public String getPutting_id() {
		return putting_id;
	}

	public void setPutting_id(String putting_id) {
		this.putting_id = putting_id;
	}

}
