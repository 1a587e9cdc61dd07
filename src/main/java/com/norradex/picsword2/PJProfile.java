/*
 * Mutable holder for a profile record: String pf_id and pf_name, long pf_max and pf_province, each
 * set and read directly; unset strings read null and unset longs read 0.
 */
package com.norradex.picsword2;

public class PJProfile {

	private String pf_id;
	private String pf_name;
	private long pf_max;
	private long pf_province;
	
	public String getPf_id() {
		return pf_id;
	}
	public long getPf_max() {
		return pf_max;
	}
	public String getPf_name() {
		return pf_name;
	}
	public long getPf_province() {
		return pf_province;
	}
	public void setPf_id(String pf_id) {
		this.pf_id = pf_id;
	}
	public void setPf_max(long pf_max) {
		this.pf_max = pf_max;
	}
	public void setPf_name(String pf_name) {
		this.pf_name = pf_name;
	}
	public void setPf_province(long pf_province) {
		this.pf_province = pf_province;
	}
	
}
