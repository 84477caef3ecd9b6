package com.melnofen.a.d.a.photos;

/**
 * Every text field defaults to empty, not null. The constructor is protected, so code outside this
 * package can create one only through a subclass.
 */
public class Photo {
	protected String title = "";
	protected String thumbnailUrl = "";
	protected String contentUrl = "";
	protected String copyrightUrl = "";
	protected String detailUrl = "";

	protected Photo() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public String getCopyrightUrl() {
		return copyrightUrl;
	}

	public void setCopyrightUrl(String copyrightUrl) {
		this.copyrightUrl = copyrightUrl;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}
}
