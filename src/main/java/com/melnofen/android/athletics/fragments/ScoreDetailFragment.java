/*
 * Extends the shared game detail screen with a finished game's date, scores, result and best
 * players. isNumeric chooses the display. When it is true, the per-team scores and the winLoss
 * text are shown. When it is false, the single stringScore is shown instead. Score and result
 * views are only ever made VISIBLE here, never hidden, so when a condition fails they keep the
 * visibility set in the layout.
 */
package com.melnofen.android.athletics.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnofen.util.StringUtils;
import com.melnofen.android.athletics.IdResources;
import com.melnofen.android.core.util.TextFormatUtils;
import com.melnofen.android.core.util.TimeAgoFormatter;

import java.util.TimeZone;

public class ScoreDetailFragment extends BaseGameDetailFragment {
	
	private String date = "";
	private String homeScore = "";
	private String awayScore = "";
	private String winLoss = "";
	private String stringScore = "";
	private String result = "";
	private boolean isNumeric;
	private String bestPlayers = "";
	
	@Override
	public void onArgumentsSet(Bundle args) {
		
		super.onArgumentsSet(args);
		
		// Stored under "date", separate from the calendar fragment's "date_from_server" key; this
		// value is reformatted as relative time before display.
		date = args.getString("date");
		homeScore = args.getString("home_score");
		awayScore = args.getString("away_score");
		winLoss = args.getString("win_loss");
		// getBoolean returns false for a missing key, so arguments without it fall back to the
		// string-score display.
		isNumeric = args.getBoolean("is_numeric");
		stringScore = args.getString("string_score");
		result = args.getString("result");
		bestPlayers = args.getString("best_players");
	}
	
	@Override
	public void onFragmentSaveState(Bundle outState) {
		super.onFragmentSaveState(outState);
		
		outState.putString("date", date);
		outState.putString("home_score", homeScore);
		outState.putString("away_score", awayScore);
		outState.putString("win_loss", winLoss);
		outState.putBoolean("is_numeric", isNumeric);
		outState.putString("string_score", stringScore);
		outState.putString("result", result);
		outState.putString("best_players", bestPlayers);
	}
	
	@Override
	public void onFragmentActivityCreated(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			setArguments(savedInstanceState);
		}
	}
	
	@Override
	public View createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View fragmentView = null;

		fragmentView = super.createFragmentView(inflater, container, savedInstanceState);

		if(fragmentView != null) {
			TextView dateTextView = (TextView) fragmentView.findViewById(IdResources.date);
			String formattedDate = TimeAgoFormatter.format(date, TimeZone.getDefault(), getActivity());
			
			// Hides the date row when the formatter returns empty text.
			bindText(formattedDate, dateTextView);

			TextView awayScoreTextView = (TextView) fragmentView.findViewById(IdResources.away_score);
			// For example, with isNumeric true, awayScore "21" and homeScore "", the away score is
			// shown, the home score view keeps its layout default, and stringScore stays unset.
			if(StringUtils.isNotEmpty(this.awayScore) && this.isNumeric) {
				awayScoreTextView.setVisibility(View.VISIBLE);
				awayScoreTextView.setText(this.awayScore);
				// The text size is derived from the score string itself, so scores of different
				// lengths can get different sizes.
				awayScoreTextView.setTextSize(TextFormatUtils.getTextSize(this.awayScore));
			}
			
			TextView homeScoreTextView = (TextView) fragmentView.findViewById(IdResources.home_score);
			if(StringUtils.isNotEmpty(this.homeScore) && this.isNumeric) {
				homeScoreTextView.setVisibility(View.VISIBLE);
				homeScoreTextView.setText(this.homeScore);
				homeScoreTextView.setTextSize(TextFormatUtils.getTextSize(this.homeScore));
			}
			
			TextView stringScoreTextView = (TextView) fragmentView.findViewById(IdResources.string_score);
			if(StringUtils.isNotEmpty(this.stringScore) && !this.isNumeric) {
				stringScoreTextView.setVisibility(View.VISIBLE);
				stringScoreTextView.setText(this.stringScore);
			}
			
			TextView resultTextView = (TextView) fragmentView.findViewById(IdResources.result);
			// winLoss is shown whenever the score is numeric, even if it is empty, because there
			// is no emptiness check here.
			if(this.isNumeric) {
				resultTextView.setText(this.winLoss);
				resultTextView.setVisibility(View.VISIBLE);
			}
						
			TextView stringResultTextView = (TextView) fragmentView.findViewById(IdResources.string_result);
			// result uses its own view and is bound by emptiness alone, independent of isNumeric.
			bindText(this.result, stringResultTextView);
						
			TextView bestPlayersTextView = (TextView) fragmentView.findViewById(IdResources.best_players);
			bindText(this.bestPlayers, bestPlayersTextView);
			
		}

		return fragmentView;
	}
	
}
