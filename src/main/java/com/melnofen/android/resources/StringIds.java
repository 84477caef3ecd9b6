/*
 * Declares seventeen int constants, sorted by name, with values rising from 2131034112 to
 * 2131034135; fourteen of them end in _searchable. The numbers 2131034120 to 2131034122 and
 * 2131034127 to 2131034130 are unused, so the values are not contiguous.
 */
package com.melnofen.android.resources;

public final class StringIds {
   public static final int account_preferences = 2131034112;
   public static final int announcements_searchable = 2131034113;
   public static final int authenticator = 2131034114;
   public static final int blogs_comments_searchable = 2131034115;
   public static final int blogs_entries_searchable = 2131034116;
   public static final int blogs_searchable = 2131034117;
   public static final int course_searchable = 2131034118;
   public static final int coursemap_searchable = 2131034119;
   public static final int forums_searchable = 2131034123;
   public static final int journals_comments_searchable = 2131034124;
   public static final int journals_entries_searchable = 2131034125;
   public static final int journals_searchable = 2131034126;
   public static final int posts_searchable = 2131034131;
   /**
    * This recent_activity_widget is 2131034132, which differs from
    * LayoutIds.recent_activity_widget at 2130903195 despite the shared name.
    */
   public static final int recent_activity_widget = 2131034132;
   public static final int roster_searchable = 2131034133;
   public static final int task_searchable = 2131034134;
   public static final int threads_searchable = 2131034135;
}
