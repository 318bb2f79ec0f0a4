/*
 * Holds one recorded action: a type, a name, a text value and a timestamp that starts as the
 * creation time and can be replaced later.
 */
package net.melvono.domospeak;

import java.util.Date;

public class Action {
	private String type;
	private String name;
	private Date date;
	/**
	 * Starts empty rather than null until setValue is called.
	 */
	private String value = "";
	
	public Action(String dType, String dName) {
		this.type = dType;
		this.name = dName;
		this.date = new Date();
	}
	
	public String getType() {
		return this.type;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setValue(String dValue) {
		this.value = dValue;
	}
	
	public String getValue() {
		return this.value;
	}
	
	public void setDate(Date dDate) {
		this.date = dDate;
	}
	
	public Date getDate() {
		return this.date;
	}
}
