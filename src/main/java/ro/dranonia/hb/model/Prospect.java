/*
 * Bean for one prospect whose accessor pairs store values unchecked; any field never set reads as
 * null.
 */
package ro.dranonia.hb.model;

/**
 * A prospect and the URL it opens.
 */
public class Prospect {

	private Integer id;
	private String name;
	private String url;
	/**
	 * Boxed, so an unset order is null rather than 0.
	 */
	private Integer indexOrder;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public Integer getIndexOrder() {
		return indexOrder;
	}
	public void setIndexOrder(Integer indexOrder) {
		this.indexOrder = indexOrder;
	}
}
