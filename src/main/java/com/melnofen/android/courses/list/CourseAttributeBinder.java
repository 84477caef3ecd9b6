/*
 * Fills one recycled attribute row from a CoursesTCAttributeViewObject, and both course list
 * adapters call it. Type 7 rows show the schedule layout: seven day cells take their background
 * from the day part of the value, and a time label takes the text after the first comma. Every
 * other type shows the plain detail layout. Each call sets the visibility of both layouts, because
 * a reused convertView otherwise keeps whatever a previous row left.
 */
package com.melnofen.android.courses.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnofen.util.StringUtils;
import com.melnofen.android.courses.Drawables;
import com.melnofen.android.courses.ViewIds;
import com.melnofen.android.courses.uiwrapper.CoursesTCAttributeViewObject;

public class CourseAttributeBinder {
    public static void bindAttributeView(View convertView, CoursesTCAttributeViewObject attribute) {
        LinearLayout detailView = (LinearLayout) convertView.findViewById(ViewIds.detail_view);
        LinearLayout detailViewW = (LinearLayout) convertView.findViewById(ViewIds.detail_view_w_schedule);

        int type = attribute.getType();
        // Type 7 attributes carry a schedule: "days,time"
        if (type == 7) {
            // Exactly one of the two layouts shows.
            detailViewW.setVisibility(View.VISIBLE);
            detailView.setVisibility(View.GONE);
            LinearLayout daysContainer = (LinearLayout) convertView.findViewById(ViewIds.days_of_week_container);
            TextView sun = (TextView) daysContainer.findViewById(ViewIds.sunday);
            TextView mon = (TextView) daysContainer.findViewById(ViewIds.monday);
            TextView tue = (TextView) daysContainer.findViewById(ViewIds.tuesday);
            TextView wed = (TextView) daysContainer.findViewById(ViewIds.wednesday);
            TextView thu = (TextView) daysContainer.findViewById(ViewIds.thursday);
            TextView fri = (TextView) daysContainer.findViewById(ViewIds.friday);
            TextView sat = (TextView) daysContainer.findViewById(ViewIds.saturday);
            String daysString = attribute.getDaySchedule();
            // A null or empty day part hides the whole day strip. Otherwise the string needs at
            // least seven characters, since setDayBackground reads indexes 0 through 6.
            if (StringUtils.isEmpty(daysString)) {
                daysContainer.setVisibility(View.GONE);
            } else {
                daysContainer.setVisibility(View.VISIBLE);
                setDayBackground(daysString, 0, sun);
                setDayBackground(daysString, 1, mon);
                setDayBackground(daysString, 2, tue);
                setDayBackground(daysString, 3, wed);
                setDayBackground(daysString, 4, thu);
                setDayBackground(daysString, 5, fri);
                setDayBackground(daysString, 6, sat);
            }


            String value = attribute.getValue();

            // Only the second comma-separated piece is used as the time. For example, "YNNYNNN,
            // 9:00 AM" gives timeInfo "9:00 AM", while "YNNYNNN" alone leaves it null and hides
            // the time label.
            String[] attrArray = value.split(",");
            String timeInfo = null;
            if (attrArray.length > 1) {
                timeInfo = attrArray[1].trim();
            }
            TextView time = (TextView) convertView.findViewById(ViewIds.schedule_time);
            if (StringUtils.isNotEmpty(timeInfo)) {
                time.setVisibility(View.VISIBLE);
                time.setText(timeInfo);
            } else {
                time.setVisibility(View.GONE);
            }

        } else {
            detailView.setVisibility(View.VISIBLE);
            detailViewW.setVisibility(View.GONE);
        }
    }

    // One character per day starting with Sunday; 'Y' marks a scheduled day
    private static void setDayBackground(String daysString, int i, TextView v) {
        // charAt throws StringIndexOutOfBoundsException when the string is shorter than i + 1. Any
        // character other than upper-case 'Y', including 'y', gets the unselected background.
        char wantDay = daysString.charAt(i);
        if ('Y' == wantDay)
            v.setBackgroundResource(Drawables.day_background_selected);
        else {
            v.setBackgroundResource(Drawables.day_background);
        }
    }
}
