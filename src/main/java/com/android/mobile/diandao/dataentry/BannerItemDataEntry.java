package com.android.mobile.diandao.dataentry;

/**
 * Stores the three strings as given, null included. There is no toString override, so it prints in
 * the default Object form.
 */
public class BannerItemDataEntry extends BaseDataEntry {
	private static final long serialVersionUID = 1L;

	private String show;
	private String jump;
	private String title;

	/**
	 * @return the show
	 */
	public String getShow() {
		return show;
	}

	/**
	 * @return the jump
	 */
	public String getJump() {
		return jump;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param show
	 *            the show to set
	 */
	public void setShow(String show) {
		this.show = show;
	}

	/**
	 * @param jump
	 *            the jump to set
	 */
	public void setJump(String jump) {
		this.jump = jump;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

}
