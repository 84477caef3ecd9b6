/*
 * Supplies a string label worked out from an Android Context.
 */
package com.melnofen.android.core.util;

import android.content.Context;

public interface ContextLabelProvider {
    public String getLabel(Context context);
}
