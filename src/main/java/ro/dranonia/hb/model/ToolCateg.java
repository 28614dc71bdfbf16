/*
 * Plain bean holding a category's id, its name and its list of Tool objects, each read and
 * replaced through a getter and setter.
 */
package ro.dranonia.hb.model;

import java.util.List;

/**
 * A tool category with its tools.
 */
public class ToolCateg {

	private Integer id;
	private String name;
	/**
	 * Null until setTools is called; getTools returns the stored list itself, so callers share it.
	 */
	private List<Tool> tools;
	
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
	public List<Tool> getTools() {
		return tools;
	}
	public void setTools(List<Tool> tools) {
		this.tools = tools;
	}
}
