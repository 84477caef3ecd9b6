/*
 * Fills each article row of a list with clickable category labels. decorateView clears the row's
 * category container and hides it when the article has no categories. When wrapping is on, it
 * packs the labels into horizontal rows so that a row's running width stays under the display
 * width less a 5 dp inset. Each label is a TextView inflated from a layout and given a
 * CategoryClickListener that holds this adapter and the category. That listener later reads the
 * activity field and writes the listener field.
 */
package com.melnofen.android.news.category;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnofen.android.core.content.CategorySelectionListener;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DeviceUtils;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.news.NewsLayoutIds;
import com.melnofen.android.news.NewsResourceIds;
import com.melnofen.android.news.content.NewsArticle;

import java.util.List;

public class CategoryAdapter extends ViewObjectListAdapter {
    /**
     * Inflater for the category labels, built from the activity in the constructor.
     */
    private LayoutInflater inflater2;
    /**
     * Package-visible so CategoryClickListener can cast it to CategorySelectionListener when a
     * label is tapped.
     */
    Activity activity;
    /**
     * Set by CategoryClickListener on each click, not by the adapter itself.
     */
    CategorySelectionListener listener;
    /**
     * When false, the container is still shown or hidden by category presence, but no labels are
     * added to it.
     */
    private boolean wrapCategories;

    public CategoryAdapter(Activity c, List items, int layoutId, boolean wrapCategories) {
        super(c, items, layoutId);
        this.wrapCategories = wrapCategories;
        activity = c;
        inflater2 = LayoutInflater.from(c);
    }

    @Override
    public View decorateView(int position, View view, ViewGroup parent) {
        final NewsArticle article = (NewsArticle) items.get(position);
        final LinearLayout categoriesContainer = (LinearLayout) view.findViewById(NewsResourceIds.article_category_container);
        // A recycled row view would otherwise still hold the labels of the article it showed
        // before.
        categoriesContainer.removeAllViews();

        boolean hasCategories = CollectionUtils.isNotEmpty(article.getCategories());

        categoriesContainer.setVisibility(hasCategories ? View.VISIBLE : View.GONE);

        if (wrapCategories && hasCategories) {

            // Wrap categories

            LinearLayout categoryRow = addRow(categoriesContainer);
            // The limit comes from the whole display width, not from the width of the parent list.
            int maxRowWidth = ((WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getWidth() - DeviceUtils.dipToPixels(context, 5);
            int rowWidth = 0;
            for (Object category : article.getCategories()) {
                View categoryView = createCategoryView(category);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 2 dp right and bottom margin between labels is counted in rowWidth.
                int tmp = DeviceUtils.dipToPixels(context, 2);
                params.setMargins(0, 0, tmp, tmp);

                // Both specs of 0 are MeasureSpec.UNSPECIFIED, so the label reports its natural
                // width before it is attached to any row.
                categoryView.measure(0, 0);
                int categoryWidth = categoryView.getMeasuredWidth();

                rowWidth += categoryWidth + tmp;
                // A label that would reach or pass the limit starts a new row, and the label with
                // its margin becomes that row's running width. With a limit of 710 and a row at
                // 600, a 150 px label passes 710, so a new row starts at 150 plus the margin. A
                // label wider than the limit ends up alone on a row.
                if (rowWidth >= maxRowWidth) {
                    categoryRow = addRow(categoriesContainer);
                    rowWidth = categoryWidth + tmp;
                }

                categoryRow.addView(categoryView, params);
            }
        }

        return view;
    }

    /**
     * Appends a new full-width horizontal row to the container and returns it, so the labels that
     * follow are added to it.
     */
    private LinearLayout addRow(LinearLayout parent) {
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.HORIZONTAL);
        parent.addView(row);
        return row;
    }

    private View createCategoryView(Object category) {
        // Inflated with a null parent, so decorateView supplies the label's layout params when it
        // adds the label to a row.
        TextView categoryView = (TextView) inflater2.inflate(NewsLayoutIds.category_container_view, null);
        categoryView.setText(category.toString());
        // Each label gets its own listener bound to its own category object.
        categoryView.setOnClickListener(new CategoryClickListener(this, category));
        return categoryView;
    }
}
