/*
 * Long-click listener that does nothing and reports the event unconsumed.
 */
package com.melnofen.android.core.util;

import android.view.View;

final class NoOpLongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
