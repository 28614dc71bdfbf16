/*
 * Plain data holder for one master school, filled and read through accessor pairs with no checks
 * or logic; every field starts null and stays so until its setter runs.
 */
package ro.dranonia.hb.model;

/**
 * A master school and its video URL.
 */
public class MasterSchool {

	private Integer id;
	private String name;
	private String image;
	private String videoUrl;
	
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
	public String getVideoUrl() {
		return videoUrl;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
