package com.melnofen.android.learn.util;

import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;

// this helper class provides the centralized logic to determine a styling
// for a Task item.  client can update this object for a given "priority"
// and "status" and subsequently query the "iconResId" and "hintResId"
// attributes to render the Task item.
//
public class TaskStatusStyle
{
    /**
     * Both ids stay 0 until updateForStatus is first called, and they return to 0 after any
     * unknown priority and status pair.
     */
    int hintResId;
    int iconResId;

    public int getHintResId()
    {
        return hintResId;
    }

    public int getIconResId()
    {
        return iconResId;
    }

    // this maps "priority" and "status" fields and stores as pertinent ones
    // into this instance's fields.
    //
    public void updateForStatus(String priority, String status)
    {
        // view depending on the priority of the task item
        //
        if ("COMPLETED".equals(status)) {
            // we have completed something. this is the same for all priorities
            //
            hintResId = ResourceIds2.tap_to_reset;
            // COMPLETED wins for any priority, including a null or unknown one.
            iconResId = DrawableIds.task_completed;

        } else if ("HIGH".equals(priority) &&
                "IN_PROGRESS".equals(status)) {
            // Each comparison puts the constant first, so a null priority or status falls through
            // instead of throwing.
            hintResId = ResourceIds2.tap_to_complete;
            iconResId = DrawableIds.task_high_in_progress;

        } else if ("HIGH".equals(priority) &&
                "NOT_STARTED".equals(status)) {
            hintResId = ResourceIds2.tap_to_start;
            iconResId = DrawableIds.task_high_not_started;

        } else if ("LOW".equals(priority) &&
                "IN_PROGRESS".equals(status)) {

            hintResId = ResourceIds2.tap_to_complete;
            iconResId = DrawableIds.task_low_in_progress;

        } else if ("LOW".equals(priority) &&
                "NOT_STARTED".equals(status)) {

            hintResId = ResourceIds2.tap_to_start;
            iconResId = DrawableIds.task_low_not_started;

        } else if ("NORMAL".equals(priority) &&
                "IN_PROGRESS".equals(status)) {

            hintResId = ResourceIds2.tap_to_complete;
            // NORMAL priority maps to the medium drawables.
            iconResId = DrawableIds.task_medium_in_progress;

        } else if ("NORMAL".equals(priority) &&
                "NOT_STARTED".equals(status)) {

            hintResId = ResourceIds2.tap_to_start;
            iconResId = DrawableIds.task_medium_not_started;

        } else {
            // Unknown or null values reset both ids to 0, so nothing from an earlier call remains.
            // Callers should treat 0 as no icon and no hint.
            hintResId = 0;
            iconResId = 0;
        }
    }

}
