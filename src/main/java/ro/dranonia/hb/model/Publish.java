package ro.dranonia.hb.model;

import java.util.Date;

/**
 * One category row of the publish table: its fixed id, its name on the CMS, the date its content
 * was last downloaded, and its position in the splash screen's list.
 */
public class Publish {

	private Integer id;
	private String category;
	private Date publishDate;
	private Integer index;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public Date getPublishDate() {
		return publishDate;
	}
	public void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
	}
	public Integer getIndex() {
		return index;
	}
	public void setIndex(Integer index) {
		this.index = index;
	}
}
