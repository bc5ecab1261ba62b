/*
 * Bean for one technician review, storing pj, tel and addtime as strings; nothing is parsed or
 * checked here, so each stays null until set.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 技师评论条目
 */
public class CommentItemEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String pj;
	private String tel;
	private String addtime;

	public String getPj() {
		return pj;
	}

	public void setPj(String pj) {
		this.pj = pj;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

}
