/*
 * Mutable holder for a score row: two Strings and two ints, each exposed by a plain getter and
 * setter with no validation.
 */
package com.norradex.picsword2;

public class PJScore {

	/**
	 * These initializers repeat Java's defaults, so a new PJScore has a null number and name and a
	 * 0 province and sum score.
	 */
	private String sc_number = null;
	private String sc_name = null;
	private int sc_province = 0;
	private int sc_sum_score = 0;

	public String getSc_name() {
		return sc_name;
	}

	public String getSc_number() {
		return sc_number;
	}

	public int getSc_province() {
		return sc_province;
	}

	public int getSc_sum_score() {
		return sc_sum_score;
	}

	public void setSc_name(String sc_name) {
		this.sc_name = sc_name;
	}

	public void setSc_number(String sc_number) {
		this.sc_number = sc_number;
	}

	public void setSc_province(int sc_province) {
		this.sc_province = sc_province;
	}

	public void setSc_sum_score(int sc_sum_score) {
		this.sc_sum_score = sc_sum_score;
	}

}
