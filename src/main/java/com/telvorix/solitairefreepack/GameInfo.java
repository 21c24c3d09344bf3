/*
 * Record of one catalogue row, built by GameData.fetchGameInfo from the columns Name through
 * NewOld; only time can change after construction.
 */
package com.telvorix.solitairefreepack;

public class GameInfo {

	private final String name;
	private final String type;
	private final String derivatve;
	private String time;
	private final String difficulty;
	private final String skill;
	private final String newold;

	/**
	 * The arguments follow the table's column order, so fetchGameInfo passes columns 1 to 7 in
	 * sequence.
	 */
	public GameInfo(String name, String type, String derivatve, String time, String difficulty, String skill, String newold)
	{
		this.name = name;
		this.type = type;
		this.derivatve = derivatve;
		this.time = time;
		this.difficulty = difficulty;
		this.skill = skill;
		this.newold = newold;
	}
	public String getName()
	{
		return name;
	}
	public String getType() {
		return type;
	}
	public String getDerivatve() {
		return derivatve;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getDifficulty() {
		return difficulty;
	}
	public String getSkill() {
		return skill;
	}
	public String getNewold() {
		return newold;
	}
}
