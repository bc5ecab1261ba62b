package com.android.mobile.diandao.dataentry;

/**
 * 
 * 直接预约页面按摩师筛选页面实体类
 * 
 * 
 */
public class DirectBookFilterDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String serName;
	private String serID;

	/**
	 * An int that reads 0 when unset, which cannot be told apart from a real tag 0.
	 */
	private int tag_id;// 标签Id


	// 该列表中的项目Item是否被点击了(默认是不没有被点击的，false)
	private boolean isDirectBookFilterDataEntryOnClick = false;

	/**
	 * @return the serName
	 */
	public String getSerName() {
		return serName;
	}

	/**
	 * @param serName
	 *            the serName to set
	 */
	public void setSerName(String serName) {
		this.serName = serName;
	}

	/**
	 * @return the serID
	 */
	public String getSerID() {
		return serID;
	}

	/**
	 * @param serID
	 *            the serID to set
	 */
	public void setSerID(String serID) {
		this.serID = serID;
	}

	/**
	 * @return the isDirectBookFilterDataEntryOnClick
	 */
	public boolean isDirectBookFilterDataEntryOnClick() {
		return isDirectBookFilterDataEntryOnClick;
	}

	/**
	 * @param isDirectBookFilterDataEntryOnClick
	 *            the isDirectBookFilterDataEntryOnClick to set
	 */
	public void setDirectBookFilterDataEntryOnClick(
			boolean isDirectBookFilterDataEntryOnClick) {
		// The click flag is serialized along with the names, so a restored entry keeps its clicked
		// state.
		this.isDirectBookFilterDataEntryOnClick = isDirectBookFilterDataEntryOnClick;
	}

	/**
	 * Prints only serName and serID; tag_id and the click flag are left out.
	 */
	@Override
	public String toString() {
		return "DirectBookFilterDataEntry [serName=" + serName + ", serID="
				+ serID + "]";
	}

	/**
	 * @return the tag_id
	 */
	public int getTag_id() {
		return tag_id;
	}

	/**
	 * @param tag_id
	 *            the tag_id to set
	 */
	public void setTag_id(int tag_id) {
		this.tag_id = tag_id;
	}

}
