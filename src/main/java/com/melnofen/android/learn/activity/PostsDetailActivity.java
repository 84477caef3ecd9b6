/*
 * Shows one discussion post. safeOnCreate2 reads the post's subject, body, author, date and ids
 * from intent extras, inflates them into a list header and lists the pendingFiles attachments
 * below it. The options menu offers reply, shown only when "add_message" was true, and a
 * download-manager entry. Reply opens AddPostActivity with a subject built from this post's
 * subject plus the forum and thread ids. No data is loaded here, so startDataLoad and
 * populateView2 stay empty.
 */
package com.melnofen.android.learn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnofen.util.StringUtils;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.core.util.HtmlLoader;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.learn.uiwrapper.content.FileSizeItem;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;

import java.util.List;

public class PostsDetailActivity extends AttachmentBaseActivity {

    /**
     * These hold the post shown by this instance, and the menu code reads them.
     */
    private String threadId;
    private String forumId;
    private boolean addMessageAllowed;

    /**
     * Static and set to true when a reply is started; nothing in this class resets it.
     */
    public static boolean replied = false;

    private static final int postsDetailLayout = LayoutIds.posts_detail;
    /**
     * Menu id for reply; the download-manager item uses the literal 11.
     */
    private final int replyMenuId = 10;
    private boolean canAttach;

    @Override
    public void safeOnCreate2(Bundle savedInstanceState) {

        getListView().setBackgroundResource(DrawableIds.discussions_background);

        Intent intent = getIntent();

        String courseName = intent.getStringExtra("course_name");
        String forumName = intent.getStringExtra("group_title");
        // attachmentName, baseUrl and contentId are inherited fields; the subject is reused when a
        // reply subject is built.
        attachmentName = intent.getStringExtra("post_subject");
        String postBody = intent.getStringExtra("post_body");
        String postUserName = intent.getStringExtra("post_username");
        // The raw date extra is parsed, formatted as a medium date and then placed inside the
        // posted_on string.
        String postDate = DateUtils2.formatMediumDate(this, DateUtils2.parseDate(intent.getStringExtra("post_date"), null, false));
        postDate = getString(ResourceIds2.posted_on, postDate);

        baseUrl = intent.getStringExtra("course_bbid");
        contentId = intent.getStringExtra("group_id");
        threadId = intent.getStringExtra("thread_id");
        forumId = intent.getStringExtra("forum_id");
        addMessageAllowed = intent.getBooleanExtra("add_message", false);
        canAttach = intent.getBooleanExtra("can_attach", false);

        // The header title prefers the course name and falls back to the forum name; it is set
        // only if at least one is non-empty.
        if (!StringUtils.isEmpty(forumName) || !StringUtils.isEmpty(courseName)) {
            forumName = StringUtils.isEmpty(courseName) ? forumName : courseName;
            dataLoadHelper.setHeader(this, forumName, null);
        }

        // Add header
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout header = (LinearLayout)inflater.inflate(postsDetailLayout, null);

        TextView subject = (TextView)header.findViewById(ViewIds.posts_detail_subject);
        subject.setText(attachmentName);

        WebView webView = (WebView)header.findViewById(ViewIds.posts_detail_body);
        // The reference is replaced by the view that loadHtmlIntoView returns, and that view gets
        // the transparent background.
        webView = HtmlLoader.loadHtmlIntoView(this, webView, postBody, ResourceIds2.no_description, null);
        webView.setBackgroundColor(getResources().getColor(ColorIds.transparent));

        TextView userName = (TextView)header.findViewById(ViewIds.posts_detail_userdisplayname);
        userName.setText(postUserName);

        TextView post_date = (TextView)header.findViewById(ViewIds.posts_detail_post_date);
        post_date.setText(postDate);

        // Guards against adding a second header if safeOnCreate2 runs again on the same list.
        if (getListView().getHeaderViewsCount() == 0) {
            // Added as a non-selectable header (no data object, selectable false).
            getListView().addHeaderView(header, null, false);
        }

        // attachments
        if (pendingFiles != null && !pendingFiles.isEmpty()) {
            getListView().setDivider(getResources().getDrawable(separatorLayoutId));

            for (FileSizeItem fsi : (List<FileSizeItem>) pendingFiles) {
                fsi.setArrowResource(DrawableIds.arrow);
                fsi.setTextColor(ColorIds.white);
            }
            setListAdapter(new ViewObjectListAdapter(this, pendingFiles, attachmentItemLayoutId, true));
        } else {
            // Without attachments, a single hidden FileSizeItem fills the adapter and dividers are
            // turned off.
            getListView().setDivider(null);
            List items = CollectionUtils.newArrayList();
            FileSizeItem fsi = new FileSizeItem(this);
            fsi.hide();
            items.add(fsi);
            setListAdapter(new ViewObjectListAdapter(this, items, attachmentItemLayoutId, false));
        }
    }

    @Override
    protected void safeOnCreateOptionsMenu2(Menu menu) {
        menu.add(0, replyMenuId, 0, ResourceIds2.reply_post).setIcon(DrawableIds.menu_reply_post);
        menu.add(0, 11, 0, ResourceIds2.view_download_manager).setIcon(DrawableIds.menu_downloads);
    }

    @Override
    protected void safeOnPrepareOptionsMenu2(Menu menu) {
        // Recomputed each time the menu is prepared, so reply appears only when the intent allowed
        // adding messages.
        menu.findItem(replyMenuId).setVisible(addMessageAllowed);
    }

    @Override
    public boolean safeOnOptionsItemSelected2(MenuItem item) {
        switch (item.getItemId()) {
            case replyMenuId: {
                String newSubject = getString(ResourceIds2.re, attachmentName);
                final Intent addPostIntent = AddPostActivity.createIntent(PostsDetailActivity.this,
                        baseUrl,
                        ResourceIds2.post,
                        ContentType.Post,
                        contentId,
                        null,
                        null,
                        canAttach,
                        false,
                        forumId,
                        threadId,
                        newSubject,
                        null);
                // replied is set and this screen finishes right after the add-post screen is
                // started, under request code 83892.
                startActivityForResult(addPostIntent, 83892);
                replied = true;
                finish();
                break;
            }
            case 11: {
                startActivity(new Intent(this, DownloadManagerActivity.class));
                break;
            }
            default: {
            }
        }
        // Returns true for every item, unknown ids included.
        return true;
    }

    @Override
    public void startDataLoad() {
    }

    @Override
    protected void populateView2(Object response) {
    }

    @Override
    public String getLocalyticsTag() {
        return "Add Post";
    }
}
