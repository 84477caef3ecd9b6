/*
 * Builds a dialog that lists three attachment sources, each shown as a title and an icon. Taps on
 * the list go to AttachmentTypeClickListener. That listener picks what to launch by comparing the
 * tapped item's title with the same StorageLabels constants used here, so the labels added here
 * and the checks there must stay in step.
 */
package com.melnofen.android.learn.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.learn.uiwrapper.TitledIconItem;
import com.melnofen.android.learn.util.StorageLabels;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;

import java.util.List;

/**
 * The dialog that shows attachments source choices.
 */
public class AddAttachmentDialog extends Dialog
{

    /**
	 * Constructor.
	 */
    public AddAttachmentDialog(Activity activity) {
        super(activity);
        // setupView runs after super(activity), so the dialog already exists when its title and
        // content are set.
        setupView(activity);
    }

    private void setupView(Activity activity){
        setTitle(ResourceIds2.add_new_attachment);
        // The content view must be set before findViewById below, because the list is looked up
        // inside this inflated layout.
        setContentView(LayoutIds.add_new_attachment_dialog);
        List<TitledIconItem> items = CollectionUtils.newArrayList();
        // The order of these adds fixes the list positions: Dropbox is position 0, local files 1
        // and other 2.
        items.add(new TitledIconItem(StorageLabels.dropboxLabel, DrawableIds.dropbox));
        items.add(new TitledIconItem(StorageLabels.localFileSystemLabel, DrawableIds.local));
        items.add(new TitledIconItem(StorageLabels.otherLabel, DrawableIds.other));
        ViewObjectListAdapter adapter = new ViewObjectListAdapter(activity, items, LayoutIds.add_new_attachment_dialog_item, true);
        ListView contentList = (ListView)findViewById(android.R.id.list);
        // The listener gets this dialog as well as the activity, so it can dismiss the dialog
        // after a choice.
        contentList.setOnItemClickListener(new AttachmentTypeClickListener(this, activity));
        contentList.setAdapter(adapter);
    }

}
