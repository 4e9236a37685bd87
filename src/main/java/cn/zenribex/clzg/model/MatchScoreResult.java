/*
 * Pairs a list of score entries with a list of period tabs. The getters hand back the stored lists
 * themselves, not copies, so callers that change them change this object.
 */
package cn.zenribex.clzg.model;

import java.util.ArrayList;

public class MatchScoreResult {
	private ArrayList<MatchScoreModel> score;
	private ArrayList<MatchPeriodModel> tabs;

	public ArrayList<MatchScoreModel> getScore() {
		return score;
	}

	public void setScore(ArrayList<MatchScoreModel> score) {
		this.score = score;
	}

	public ArrayList<MatchPeriodModel> getTabs() {
		return tabs;
	}

	public void setTabs(ArrayList<MatchPeriodModel> tabs) {
		this.tabs = tabs;
	}
}
