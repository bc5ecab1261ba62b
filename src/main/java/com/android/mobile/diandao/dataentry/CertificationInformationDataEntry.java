/*
 * Bean for one group of technician certificates: a title plus the list of its images, each image
 * holding a middle and a big path. The list stays null until setImages is called.
 */
package com.android.mobile.diandao.dataentry;

import java.util.List;

/**
 * 技师证书
 */
public class CertificationInformationDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String title;
	private List<CertificationInformationImageEntry> images;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<CertificationInformationImageEntry> getImages() {
		return images;
	}

	public void setImages(List<CertificationInformationImageEntry> images) {
		this.images = images;
	}

}
