/*
 * Holds one step of a project, filled and read through accessor pairs with no checks.
 */
package ro.dranonia.hb.model;

/**
 * One step of a project.
 */
public class Step {

	private Integer id;
	/**
	 * Id of the owning project as a plain number; Project also holds its steps as a list, and
	 * nothing here keeps the two in step.
	 */
	private Integer idProj;
	private String name;
	private String description;
	private String image;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getIdProj() {
		return idProj;
	}
	public void setIdProj(Integer idProj) {
		this.idProj = idProj;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
}
