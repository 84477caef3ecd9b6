/*
 * Fills each assessment question row with the question text and its number badge. The badge's
 * background and text colour depend on whether the item is selected.
 */
package com.melnofen.android.learn.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.learn.uiwrapper.FlaggedPointsItem;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ViewIds;

import java.util.List;

public class QuestionAdapter extends ViewObjectListAdapter
{
    private Context context4;
	
	public QuestionAdapter(Context context, List items, int listItemResId)
	{
		super(context, items, listItemResId);
        this.context4 = context;
	}

	@Override
    public View decorateView(int position, View convertView, ViewGroup parent) {
        
        FlaggedPointsItem item = (FlaggedPointsItem) items.get(position);
        
        TextView tv = (TextView) convertView.findViewById(ViewIds.assessment_question_text);
        // For type 1 items, each bracketed span becomes a blank, so "The sky is [blue]" becomes
        // "The sky is [___]". The match stops at the first closing bracket, so "[a][b]" yields two
        // separate blanks.
        if (1 == item.getType())
        	tv.setText(item.getText().replaceAll("\\[[^\\]]*\\]", "[___]"));
        else
        	tv.setText(item.getText());
        
        tv = (TextView) convertView.findViewById(ViewIds.assessment_question_number);
        tv.setText(Integer.toString(item.getIndex()));
        
        // Both branches set the background and the text colour, so a reused row never keeps the
        // other state's styling.
        if (!item.getSelected())
        {
        	tv.setBackgroundResource(DrawableIds.question_unanswered);
        	tv.setTextColor(context4.getResources().getColor(ColorIds.white));
        }
        else
        {
        	tv.setBackgroundResource(DrawableIds.question_answered);
        	tv.setTextColor(context4.getResources().getColor(ColorIds.very_dark_gray));
        }

        return convertView;
    }
}
