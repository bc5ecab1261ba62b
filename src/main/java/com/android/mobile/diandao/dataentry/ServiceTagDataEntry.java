/*
 * Bean for one service tag: a title plus two lists of integer ids, id and recommend. Both lists
 * stay null until set, and TechnicianDetailTagsEntry extends this class with a tag_id.
 */
package com.android.mobile.diandao.dataentry;

import java.util.List;

/**
 * 服务标签
 */
public class ServiceTagDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String title;
	private List<Integer> id;
	private List<Integer> recommend;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<Integer> getId() {
		return id;
	}

	public void setId(List<Integer> id) {
		this.id = id;
	}

	public List<Integer> getRecommend() {
		return recommend;
	}

	public void setRecommend(List<Integer> recommend) {
		this.recommend = recommend;
	}

}
