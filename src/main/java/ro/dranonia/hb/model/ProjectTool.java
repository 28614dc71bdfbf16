/*
 * Plain data holder tying a project id, a tool id and a tool category id together under its own
 * id, with every field a nullable Integer that stays null until set and prints as null in
 * toString.
 */
package ro.dranonia.hb.model;

public class ProjectTool {

	private Integer id;
	private Integer idProj;
	private Integer idTool;
	private Integer idToolCateg;
	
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
	public Integer getIdTool() {
		return idTool;
	}
	public void setIdTool(Integer idTool) {
		this.idTool = idTool;
	}
	public Integer getIdToolCateg() {
		return idToolCateg;
	}
	public void setIdToolCateg(Integer idToolCateg) {
		this.idToolCateg = idToolCateg;
	}
	@Override
	public String toString() {
		return "ProjectTool [id=" + id + ", idProj=" + idProj + ", idTool="
				+ idTool + ", idToolCateg=" + idToolCateg + "]";
	}
	
	
}
