/*
 * Mutable holder for one record: long fields l_id, l_level, l_word_num, l_payang and l_s1 to l_s4,
 * plus string fields l_answer_url, eighteen l_ch slots, two hints and l_show. Each private field
 * has a matching getter and setter that read or write it directly, with no checks, copying or
 * rules between fields. Until a setter runs, long fields read as 0 and String fields as null, so a
 * null or 0 from a getter can mean the value was never set.
 */
package com.norradex.picsword2;

public class PJLogo {
	
	private long l_id;

	private long l_level;

	private String l_answer_url; 
	
	/**
	 * Nothing in this class checks l_word_num against how many l_ch fields are non-null.
	 */
	private long l_word_num; 
	/**
	 * The eighteen l_ch fields are separate slots with no array or index access, so code that
	 * walks them has to call each getter by name, from getL_ch1 to getL_ch18.
	 */
	private String l_ch1; 
	private String l_ch2;
	private String l_ch3;
	private String l_ch4;
	private String l_ch5;
	private String l_ch6;
	private String l_ch7;
	private String l_ch8;
	private String l_ch9;
	private String l_ch10;
	private String l_ch11;
	private String l_ch12;
	private String l_ch13;
	private String l_ch14; 
	private String l_ch15; 
	private String l_ch16;
	
	private String l_ch17;
	private String l_ch18;
		
	private String l_hint1; 
	private String l_hint2; 

	/**
	 * l_payang and l_s1 to l_s4 are plain longs with no range limits; they default to 0.
	 */
	private long l_payang; 

	private long l_s1; 
	private long l_s2; 
	private long l_s3; 
	private long l_s4; 
	
	private String l_show;

	/**
	 * Getters and setters are sorted by name as text, so getL_ch10 to getL_ch18 come before
	 * getL_ch2; find an accessor by its name, not by its position.
	 */
	public String getL_answer_url() {
		return l_answer_url;
	}

	public String getL_ch1() {
		return l_ch1;
	}

	public String getL_ch10() {
		return l_ch10;
	}

	public String getL_ch11() {
		return l_ch11;
	}

	public String getL_ch12() {
		return l_ch12;
	}

	public String getL_ch13() {
		return l_ch13;
	}

	public String getL_ch14() {
		return l_ch14;
	}

	public String getL_ch15() {
		return l_ch15;
	}

	public String getL_ch16() {
		return l_ch16;
	}
	
	public String getL_ch17() {
		return l_ch17;
	}

	public String getL_ch18() {
		return l_ch18;
	}

	public String getL_ch2() {
		return l_ch2;
	}

	public String getL_ch3() {
		return l_ch3;
	}

	public String getL_ch4() {
		return l_ch4;
	}

	public String getL_ch5() {
		return l_ch5;
	}

	public String getL_ch6() {
		return l_ch6;
	}

	public String getL_ch7() {
		return l_ch7;
	}

	public String getL_ch8() {
		return l_ch8;
	}

	public String getL_ch9() {
		return l_ch9;
	}

	public String getL_hint1() {
		return l_hint1;
	}

	public String getL_hint2() {
		return l_hint2;
	}

	public long getL_id() {
		return l_id;
	}

	public long getL_level() {
		return l_level;
	}

	public long getL_payang() {
		return l_payang;
	}

	public long getL_s1() {
		return l_s1;
	}
	
	public long getL_s2() {
		return l_s2;
	}

	public long getL_s3() {
		return l_s3;
	}
	
	public long getL_s4() {
		return l_s4;
	}

	public String getL_show() {
		return l_show;
	}

	public long getL_word_num() {
		return l_word_num;
	}	
	
	/**
	 * Setters store what they are given as is, including null strings and zero or negative longs.
	 */
	public void setL_answer_url(String l_answer_url) {
		this.l_answer_url = l_answer_url;
	}

	public void setL_ch1(String l_ch1) {
		this.l_ch1 = l_ch1;
	}

	public void setL_ch10(String l_ch10) {
		this.l_ch10 = l_ch10;
	}

	public void setL_ch11(String l_ch11) {
		this.l_ch11 = l_ch11;
	}

	public void setL_ch12(String l_ch12) {
		this.l_ch12 = l_ch12;
	}

	public void setL_ch13(String l_ch13) {
		this.l_ch13 = l_ch13;
	}

	public void setL_ch14(String l_ch14) {
		this.l_ch14 = l_ch14;
	}

	public void setL_ch15(String l_ch15) {
		this.l_ch15 = l_ch15;
	}

	public void setL_ch16(String l_ch16) {
		this.l_ch16 = l_ch16;
	}
	
	public void setL_ch17(String l_ch17) {
		this.l_ch17 = l_ch17;
	}

	public void setL_ch18(String l_ch18) {
		this.l_ch18 = l_ch18;
	}

	public void setL_ch2(String l_ch2) {
		this.l_ch2 = l_ch2;
	}

	public void setL_ch3(String l_ch3) {
		this.l_ch3 = l_ch3;
	}

	public void setL_ch4(String l_ch4) {
		this.l_ch4 = l_ch4;
	}

	public void setL_ch5(String l_ch5) {
		this.l_ch5 = l_ch5;
	}
	
	public void setL_ch6(String l_ch6) {
		this.l_ch6 = l_ch6;
	}

	public void setL_ch7(String l_ch7) {
		this.l_ch7 = l_ch7;
	}

	public void setL_ch8(String l_ch8) {
		this.l_ch8 = l_ch8;
	}

	public void setL_ch9(String l_ch9) {
		this.l_ch9 = l_ch9;
	}

	public void setL_hint1(String l_hint1) {
		this.l_hint1 = l_hint1;
	}

	public void setL_hint2(String l_hint2) {
		this.l_hint2 = l_hint2;
	}

	public void setL_id(long l_id) {
		this.l_id = l_id;
	}

	public void setL_level(long l_level) {
		this.l_level = l_level;
	}

	public void setL_payang(long l_payang) {
		this.l_payang = l_payang;
	}

	public void setL_s1(long l_s1) {
		this.l_s1 = l_s1;
	}
	
	public void setL_s2(long l_s2) {
		this.l_s2 = l_s2;
	}

	public void setL_s3(long l_s3) {
		this.l_s3 = l_s3;
	}
	
	public void setL_s4(long l_s4) {
		this.l_s4 = l_s4;
	}

	public void setL_show(String l_show) {
		this.l_show = l_show;
	}

	/**
	 * Any long is accepted, so a 0 here cannot be told apart from a value that was never set.
	 */
	public void setL_word_num(long l_word_num) {
		this.l_word_num = l_word_num;
	}

}
