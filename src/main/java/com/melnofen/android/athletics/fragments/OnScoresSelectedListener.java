/*
 * Callback through which the scores list hands a chosen score to its host.
 */
package com.melnofen.android.athletics.fragments;

import com.melnofen.android.athletics.cell.ScoreCell;

public interface OnScoresSelectedListener {
	
	void onScoresSelected(ScoreCell scoreCell);

}
