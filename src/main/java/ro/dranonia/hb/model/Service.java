/*
 * Holds one service, tied to its category by id; each accessor pair stores and returns its value
 * unchecked.
 */
package ro.dranonia.hb.model;

/**
 * A service, with its HTML description and its place in the list.
 */
public class Service {

	private Integer id;
	/**
	 * Category id as a plain number, not a reference; ServiceCateg holds its services as a list
	 * instead.
	 */
	private Integer idCateg;
	private String name;
	private String image;
	private String description;
	/**
	 * A second image path kept apart from image; neither is turned into a full address here.
	 */
	private String detailImage;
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
	public Integer getIdCateg() {
		return idCateg;
	}
	public void setIdCateg(Integer idCateg) {
		this.idCateg = idCateg;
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
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDetailImage() {
		return detailImage;
	}
	public void setDetailImage(String detailImage) {
		this.detailImage = detailImage;
	}
	public Integer getIndexOrder() {
		return indexOrder;
	}
	public void setIndexOrder(Integer indexOrder) {
		this.indexOrder = indexOrder;
	}
}
