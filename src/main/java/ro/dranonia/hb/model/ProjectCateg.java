/*
 * Holds one project category; its project list is stored by reference, not copied.
 */
package ro.dranonia.hb.model;

import java.util.List;

/**
 * A project category with the projects it holds.
 */
public class ProjectCateg {

	private Integer id;
	private String name;
	private String image;
	/**
	 * Null until set, which a caller that counts projects must tell apart from an empty list.
	 */
	private List<Project> projectsList;
	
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
	public List<Project> getProjectsList() {
		return projectsList;
	}
	public void setProjectsList(List<Project> projectsList) {
		this.projectsList = projectsList;
	}
}
