/*
 * Holds one store for the store screens; every accessor pair stores and returns its value
 * unchecked, and the coordinate accessors keep the lower-case x and y of the field names.
 */
package ro.dranonia.hb.model;

/**
 * A store with its contacts, program and coordinates (xPos is the latitude, yPos the longitude).
 */
public class Store {

	/**
	 * An Integer rather than a boolean; this class gives no meaning to its values.
	 */
	private Integer favorite;
	private Integer id;
	private String name;
	/**
	 * StoreDetailsActivity joins address, postal code and city into one line as "address, code
	 * city", so a null part shows as the text null.
	 */
	private String address;
	private String postalCode;
	private String city;
	private String phone;
	private String fax;
	private String email;
	/**
	 * Both coordinates must be set for any store whose distance is shown, since
	 * StoreDetailsActivity unboxes them into a Location.
	 */
	private Double xPos;
	private Double yPos;
	private String image;
	private String detailImage;
	private String program;
	
	public Integer getFavorite() {
		return favorite;
	}
	public void setFavorite(Integer favorite) {
		this.favorite = favorite;
	}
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
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPostalCode() {
		return postalCode;
	}
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public Double getxPos() {
		return xPos;
	}
	public void setxPos(Double xPos) {
		this.xPos = xPos;
	}
	public Double getyPos() {
		return yPos;
	}
	public void setyPos(Double yPos) {
		this.yPos = yPos;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getDetailImage() {
		return detailImage;
	}
	public void setDetailImage(String detailImage) {
		this.detailImage = detailImage;
	}
	public String getProgram() {
		return program;
	}
	public void setProgram(String program) {
		this.program = program;
	}
}
