/*
 * Shows one task's details and lets the user cycle its status. All data comes from intent extras
 * written by createIntent. onInitialize fills the views and gives both the status button and the
 * status icon click listeners. toggleStatus advances the status locally, refreshes the button and
 * icon through updateStatusViews, sends analytics and requests the change from the server. It also
 * sets RESULT_OK, which TasksActivity checks to reload its list.
 */
package com.melnofen.android.learn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnofen.android.core.activity_helpers.BaseActivity2;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.core.util.HtmlLoader;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.core.view.EmbeddedWebView;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.learn.util.TaskStatusStyle;
import com.melnofen.android.resources.AnimIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.analytics.events.NavigationEvents;
import com.melnofen.util.StringUtils;

public class TasksDetailActivity extends BaseActivity2
{
    private static final int detailLayoutId = LayoutIds.task_detail_screen;
    private String taskId;
    private String priority;
    /**
     * Current status string. toggleStatus changes it and updateStatusViews reads it, so the views
     * follow the latest local value rather than the server's.
     */
    private String status;
    private ImageView statusIcon;
    /**
     * Recomputed from priority and status on each updateStatusViews call. Its hint and icon
     * resource ids feed the button and the icon.
     */
    private TaskStatusStyle taskStatusDisplay = new TaskStatusStyle();
    /**
     * Null until onInitialize loads it, and toggleStatus starts it on the icon.
     */
    private Animation magnifyAnimation = null;
    /**
     * Assigned in onInitialize before updateStatusViews first writes its text.
     */
    private Button statusButton = null;

    @Override
    public void onInitialize(Bundle bundle)
    {
        magnifyAnimation = AnimationUtils.loadAnimation(this, AnimIds.magnify);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(detailLayoutId);
        taskId = getIntent().getStringExtra("task_id");
        String courseName = getIntent().getStringExtra("course_name");
        String groupName = getIntent().getStringExtra("group_title");
        String taskName = getIntent().getStringExtra("name");
        String dueDate = getIntent().getStringExtra("due_date");
        priority = getIntent().getStringExtra("priority");
        status = getIntent().getStringExtra("status");
        String desc = getIntent().getStringExtra("description");
        String defaultTitle = getString(ResourceIds2.task);
        viewHelper.setHeader(this, courseName, defaultTitle);
        viewHelper.setHeader(this, groupName, defaultTitle);
        // The due date string is parsed and then formatted as a medium date for the due line.
        String prettyDate = DateUtils2.formatMediumDate(this, DateUtils2.parseDate(dueDate, null, false));
        TextView titleView = (TextView)findViewById(ViewIds.task_detail_name);
        TextView duedateView = (TextView)findViewById(ViewIds.task_detail_due_date);
        EmbeddedWebView descView = (EmbeddedWebView)findViewById(ViewIds.task_detail_description);
        statusIcon = (ImageView)findViewById(ViewIds.status_icon);
        titleView.setText(taskName);
        String prettyPriority = StringUtils.capitalize(priority);
        // The due format string receives the formatted date first and the capitalized priority
        // second.
        duedateView.setText(getString(ResourceIds2.due, new Object[] {
            prettyDate, prettyPriority
        }));
        showDescription(descView, desc);
        statusButton = (Button)findViewById(ViewIds.task_detail_status_button);
        // Runs only after statusButton and statusIcon are found, because it writes to both.
        updateStatusViews();
        statusButton.setOnClickListener(new TasksDetailFirstClickListener(this));
        statusIcon.setOnClickListener(new TasksDetailSecondClickListener(this));
    }

    /**
     * Does nothing when the layout has no description view. A non-empty description is loaded as
     * HTML and shown. An empty or null one is hidden with GONE, so it takes no space.
     */
    private void showDescription(EmbeddedWebView descView, String desc)
    {
        if (descView == null) return;
        if (StringUtils.isNotEmpty(desc))
        {
            HtmlLoader.loadHtmlIntoView(this, descView, desc, ResourceIds2.no_description, null);
            descView.setVisibility(View.VISIBLE);
        } else
        {
            descView.setVisibility(View.GONE);
        }
    }

    public void toggleStatus()
    {
        // Every toggle marks the result OK, which TasksActivity matches with request code 0 to
        // force a reload on return.
        setResult(RESULT_OK);
        String localyticsMessage = null;
        // Cycles NOT_STARTED -> IN_PROGRESS -> COMPLETED -> NOT_STARTED
        if ("COMPLETED".equals(status))
        {
            status = "NOT_STARTED";
            localyticsMessage = "tasks.resetTask -- Reset task to not started";
        } else
        if ("IN_PROGRESS".equals(status))
        {
            status = "COMPLETED";
            localyticsMessage = "tasks.completeTask -- Complete a task";
        } else
        if ("NOT_STARTED".equals(status))
        {
            status = "IN_PROGRESS";
            localyticsMessage = "tasks.startTask -- Begin a task";
        }
        // With a status outside the three known values, no branch runs: the status is unchanged
        // and no status log is written. The views, animation, event and server request still run
        // with the old value.
        updateStatusViews();
        statusIcon.startAnimation(magnifyAnimation);
        if (localyticsMessage != null)
            LocalyticsUtil.logEvent(this, localyticsMessage, getIntent().getStringExtra("course_bbid"));
        NavigationEvents.sendStatusChanged(AnalyticsSession.getInstance(this), status, priority);
        // The server request carries the new status, and the local views were already updated
        // before it is sent.
        RequestSpec spec = LearnRequests.changeTaskStatus(this, taskId, status);
        viewHelper.listeners.requestData(spec);
    }

    /**
     * Recomputes the style from priority and status, then sets the button's hint text and the icon
     * image.
     */
    public void updateStatusViews()
    {
        taskStatusDisplay.updateForStatus(priority, status);
        statusButton.setText(getResources().getString(taskStatusDisplay.getHintResId()));
        statusIcon.setImageResource(taskStatusDisplay.getIconResId());
    }

    /**
     * The extra keys must match those read in onInitialize. Every call also sends the
     * opened-task-detail event.
     */
    public static Intent createIntent(Context context, String taskId, String taskName, String dueDate, String priority, String status, String description, String courseBbid, String courseName, String groupName)
    {
        NavigationEvents.sendOpenedTaskDetail(AnalyticsSession.getInstance(context));
        Intent intent = new Intent(context, TasksDetailActivity.class);
        intent.putExtra("task_id", taskId);
        intent.putExtra("name", taskName);
        intent.putExtra("due_date", dueDate);
        intent.putExtra("priority", priority);
        intent.putExtra("status", status);
        intent.putExtra("description", description);
        intent.putExtra("course_bbid", courseBbid);
        intent.putExtra("course_name", courseName);
        intent.putExtra("group_title", groupName);
        return intent;
    }
}
