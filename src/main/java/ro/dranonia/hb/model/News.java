/*
 * Carries one news item through accessor pairs that store exactly what they are given, with no
 * checks, so any field never set reads as null.
 */
package ro.dranonia.hb.model;

/**
 * A news item, with its HTML description and its place in the list.
 */
public class News {

	private Integer id;
	private String name;
	private String image;
	private String largeImage;
	private String description;
	/**
	 * Boxed, so an unset order is null, and unboxing it for a comparison throws.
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
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getLargeImage() {
		return largeImage;
	}
	public void setLargeImage(String largeImage) {
		this.largeImage = largeImage;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Integer getIndexOrder() {
		return indexOrder;
	}
	public void setIndexOrder(Integer indexOrder) {
		this.indexOrder = indexOrder;
	}
}
