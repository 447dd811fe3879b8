/*
 * Holds one timed solve: its category, scramble, date, memorization and solve times, +2 and DNF
 * flags, and owning session. SolveDatabaseHelper fills it from database rows through the setters,
 * and the list adapters read it through the getters and the text methods, which format values with
 * TimerUtils.
 */
package com.garnebex.speedcubingtimer;

import java.io.Serializable;

public class Solve implements Serializable {
	private long id;
	private String category;
	private String scramble;
	private long date;
	/**
	 * Stays 0 unless set; the solve list adapters show a memorization time only when it is above
	 * 0.
	 */
	private long memorizeTimeTaken = 0;
	private long timeTaken;
	/**
	 * plus2 and dnf are int flags where only the value 1 counts as set, as getFlagsText and the
	 * dnf=0 queries read them.
	 */
	private int plus2;
	private int dnf;
	private long sessionId;
	
	public Solve() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getScramble() {
		return scramble;
	}

	public void setScramble(String scramble) {
		this.scramble = scramble;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public long getMemorizeTimeTaken() {
		return memorizeTimeTaken;
	}

	public void setMemorizeTimeTaken(long memorizeTimeTaken) {
		this.memorizeTimeTaken = memorizeTimeTaken;
	}
	
	public long getTimeTaken() {
		return timeTaken;
	}

	public void setTimeTaken(long timeTaken) {
		this.timeTaken = timeTaken;
	}

	public int getPlus2() {
		return plus2;
	}

	public void setPlus2(int plus2) {
		this.plus2 = plus2;
	}

	public int getDnf() {
		return dnf;
	}

	public void setDnf(int dnf) {
		this.dnf = dnf;
	}

	public long getSessionId() {
		return sessionId;
	}

	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}
	
	@Override
	public String toString() {
		return TimerUtils.formatTime(timeTaken);
	}
	
	public String getSummary() {
		return TimerUtils.formatTime(timeTaken) + " [" + category + " - " + getScramble() + "]";
	}

	public String getFormattedDate() {
		return "[" + TimerUtils.formatDate(date) + "]";
	}
	
	/**
	 * Example: plus2 1 and dnf 1 give " +2 DNF"; each part starts with a space, and with no flags
	 * set the result is an empty string.
	 */
	public String getFlagsText() {
		String text = "";

		text += plus2 == 1 ? " +2" : "";
		text += dnf == 1 ? " DNF" : "";
		
		return text;
	}
}
