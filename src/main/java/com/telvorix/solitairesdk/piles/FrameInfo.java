/*
 * Holds the three ball counts of one bowling frame and turns them into score-sheet marks. The sum
 * gives the frame total, the getSubFrame methods format the two boxes of a normal frame, and the
 * get10thFrame methods format each of a final frame's three boxes on its own. Serialization writes
 * and reads the three ints in one fixed order, so both methods must change together.
 */
package com.telvorix.solitairesdk.piles;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FrameInfo implements Externalizable {

	private static final long serialVersionUID = -248101137569347386L;
	public int ball1;
	public int ball2;
	public int ball3;
	
	public Integer getTotalScore() {
		return ball1 + ball2 + ball3;
	}

	public String getSubFrame1() {
		// A first ball of 0 or of 10 gives an empty box, because a strike is shown only in the
		// second box. For example, ball1 of 10 gives "" here and "X" from getSubFrame2.
		if (ball1 < 10)
			if (ball1 == 0)
				return "";
			else
				return Integer.toString(ball1);
		else
			return "";
	}

	public String getSubFrame2() {
		// The checks run in the order strike, spare, blank, number. For example, ball1 3 with
		// ball2 7 gives "/", and ball1 3 with ball2 0 gives "".
		if (ball1 == 10)
			return "X";
		else if (ball2 + ball1 == 10)
			return "/";
		else if (ball2 == 0)
			return "";
		else
			return Integer.toString(ball2);
	}

	public String get10thFrame1() {
		if (ball1 == 10)
			return "X";
		else if (ball1 == 0)
			return "";
		else
			return Integer.toString(ball1);
	}

	public String get10thFrame2() {
		if (ball2 == 10)
			return "X";
		else if (ball2 == 0)
			return "";
		else
			return Integer.toString(ball2);
	}

	public String get10thFrame3() {
		if (ball3 == 10)
			return "X";
		else if (ball3 == 0)
			return "";
		else
			return Integer.toString(ball3);
	}

	/**
	 * Externalizable needs this public no-argument constructor, because the object is created
	 * before readExternal fills it.
	 */
	public FrameInfo() {
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		ball1 = in.readInt();
		ball2 = in.readInt();
		ball3 = in.readInt();
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(ball1);
		out.writeInt(ball2);
		out.writeInt(ball3);
	}

}
