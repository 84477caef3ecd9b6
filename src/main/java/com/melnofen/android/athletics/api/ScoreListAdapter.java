/*
 * Binds score cells from the adapter's item list into list rows. Each row shows either a numeric
 * layout with home, away and result fields, or a single text score. decorateView takes the cell at
 * the row position from the inherited items list and finds the four views by id on the given row.
 * Home and away scores pass through bindTeamScore, which runs each raw string through
 * ScoreCell.parseScore before display.
 */
package com.melnofen.android.athletics.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnofen.android.athletics.IdResources;
import com.melnofen.android.athletics.cell.ScoreCell;
import com.melnofen.android.core.util.TextFormatUtils;
import com.melnofen.android.core.util.ViewObjectListAdapter;

import java.util.List;

public class ScoreListAdapter
        extends ViewObjectListAdapter {
    public ScoreListAdapter(Context context, List items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public View decorateView(int position, View view, ViewGroup parent) {
        // Every item is cast to ScoreCell, so the list given to the constructor must hold only
        // ScoreCell objects, or this throws ClassCastException.
        ScoreCell cell = (ScoreCell) this.items.get(position);

        TextView stringScore = (TextView) view.findViewById(IdResources.list_item_string_score);
        TextView homeScore = (TextView) view.findViewById(IdResources.list_item_home_score);
        TextView awayScore = (TextView) view.findViewById(IdResources.list_item_away_score);
        TextView resultTextView = (TextView) view.findViewById(IdResources.list_item_result);

        // Numeric scores show the home, away and result views, and anything else shows only the
        // string score. Both branches set all four visibilities, so a reused row never keeps the
        // other branch's layout. GONE also frees the space of the hidden views.
        if (cell.isNumeric()) {
            bindTeamScore(homeScore, cell.homeScore);
            bindTeamScore(awayScore, cell.awayScore);

            resultTextView.setText(cell.getResultText());

            // Text size is worked out from the raw score string, not from the parsed text shown in
            // the view.
            homeScore.setTextSize(TextFormatUtils.getTextSize(cell.homeScore));
            awayScore.setTextSize(TextFormatUtils.getTextSize(cell.awayScore));

            homeScore.setVisibility(View.VISIBLE);
            awayScore.setVisibility(View.VISIBLE);
            resultTextView.setVisibility(View.VISIBLE);
            stringScore.setVisibility(View.GONE);
        } else {
            stringScore.setText(cell.getStringScore());

            homeScore.setVisibility(View.GONE);
            awayScore.setVisibility(View.GONE);
            resultTextView.setVisibility(View.GONE);
            stringScore.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Home and away both go through this helper, so they always get the same parsing.
     */
    private void bindTeamScore(TextView view, String score) {
        view.setText(ScoreCell.parseScore(score));
    }
}
