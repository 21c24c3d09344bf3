/*
 * Holds the pin counts of up to three balls in a bowling frame and formats them as scorecard
 * marks: numbers, X for a strike, / for a spare, blank for zero.
 */
package com.telvorix.solitairefreepack.games;

import java.io.Serializable;

public class FrameInfo implements Serializable{ 

	private static final long serialVersionUID = -248101137569347386L;
	public int ball1;
	
	public int ball2;
	public int ball3;
	

	public Integer getTotalScore() {
		return ball1 + ball2 + ball3;
	}
	
	public String getSubFrame1() {
		if (ball1 < 10) {
			if (ball1 == 0) {
				return "";
			}
			return Integer.toString(ball1);
		}
		return "";
	}
	
	public String getSubFrame2() {
		if (ball1 == 10) {
			return "X";
		}
		// Any pair summing to 10 shows /, e.g. 7 then 3; a 0 then a 10 also shows / because ball1
		// is not 10.
		if (ball2 + ball1 == 10) {
			return "/";
		}
		if (ball2 == 0) {
			return "";
		}
		return Integer.toString(ball2);
	}
	
	public String get10thFrame1(){
		if (ball1 == 10){
			return "X";
		}
		if (ball1 == 0){
			return "";
		}
		return Integer.toString(ball1);
	}
	
	public String get10thFrame2(){
		if (ball2 == 10){
			return "X";
		}
		if (ball2 == 0){
			return "";
		}
		return Integer.toString(ball2);
	}
	
	public String get10thFrame3(){
		if (ball3 == 10){
			return "X";
		}
		if (ball3 == 0){
			return "";
		}
		return Integer.toString(ball3);
	}

}
