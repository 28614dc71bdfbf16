/*
 * Holds one project, linked to its category by id and carrying three lists. The setters keep the
 * caller's list itself rather than a copy, so later changes to that list show through the getters.
 */
package ro.dranonia.hb.model;

import java.util.List;

/**
 * A DIY project with its steps, its tool categories as downloaded and its project-tool links as
 * stored.
 */
public class Project {

	private Integer id;
	/**
	 * Category id as a plain number; nothing here checks that such a category exists.
	 */
	private Integer idCateg;
	private String name;
	private String image;
	private String subtitle;
	private String description;
	private List<Step> steps;
	/**
	 * Tool categories and project-tool links are kept apart, and nothing here keeps them in step,
	 * so either may be null while the other is set.
	 */
	private List<ToolCateg> toolsCategs;
	private List<ProjectTool> tools;
	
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
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public List<Step> getSteps() {
		return steps;
	}
	public void setSteps(List<Step> steps) {
		this.steps = steps;
	}
	public List<ToolCateg> getToolsCategs() {
		return toolsCategs;
	}
	public void setToolsCategs(List<ToolCateg> toolsCategs) {
		this.toolsCategs = toolsCategs;
	}
	public List<ProjectTool> getTools() {
		return tools;
	}
	public void setTools(List<ProjectTool> tools) {
		this.tools = tools;
	}
}
