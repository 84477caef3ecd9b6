/*
 * Callback through which the schedule list hands a chosen game to its host.
 */
package com.melnofen.android.athletics.fragments;

import com.melnofen.android.athletics.cell.GameCell;

public interface OnScheduleSelectedListener {
	
	void onScheduleSelected(GameCell gameCell);

}
