/*
 * Picks the label for a course: the display name when it has text, otherwise parentId and number
 * fed into the parentid_number format string.
 */
package com.melnofen.android.courses.list;

import android.content.Context;

import com.melnofen.util.StringUtils;
import com.melnofen.android.courses.StringResources;

public class CourseIdFormatter
{
  public static String formatCourseId( Context context, String parentId, String number, String displayName )
  {
    // The double negation means "null or empty", so a blank display name falls back to the
    // formatted id.
    if(!StringUtils.isNotEmpty(displayName))
    {
      displayName = String.format(context.getString(StringResources.parentid_number), new Object[] { parentId, number });
    }
    return displayName;
  }
}
