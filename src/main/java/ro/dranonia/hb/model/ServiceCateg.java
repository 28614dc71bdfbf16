/*
 * Groups services under one category; the list given to the setter is kept itself, not copied, and
 * reads as null until set.
 */
package ro.dranonia.hb.model;

import java.util.List;

/**
 * A service category with its services.
 */
public class ServiceCateg {

	private Integer id;
	private String name;
	private List<Service> services;
	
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
	public List<Service> getServices() {
		return services;
	}
	public void setServices(List<Service> services) {
		this.services = services;
	}
}
