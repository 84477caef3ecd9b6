/*
 * Callback receiving a selected video and its category, or null.
 */
package com.melnofen.android.tube.videos;

import com.melnofen.android.tube.model.RatedVideoItem;

public interface OnVideoSelectedListener
{
    void onVideoSelected(RatedVideoItem ratedVideoItem, String categoryId);
}
