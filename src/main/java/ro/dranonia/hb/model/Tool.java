/*
 * Plain bean holding a tool's id, the id of its category and its name, each read and replaced
 * through a getter and setter.
 */
package ro.dranonia.hb.model;

/**
 * A tool and the category it belongs to.
 */
public class Tool {

	private Integer id;
	/**
	 * A bare Integer id rather than a ToolCateg object; it is null until set, like every field
	 * here.
	 */
	private Integer idCateg;
	private String name;
	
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
}
