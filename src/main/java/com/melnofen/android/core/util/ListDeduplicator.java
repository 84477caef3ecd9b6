package com.melnofen.android.core.util;

import com.melnofen.android.core.cell.Refreshable;

import java.util.List;

/**
 * Collapses runs of equal neighbours in a list, such as repeated views in a history.
 */
public class ListDeduplicator {

    /**
     * Returns a new list in which each run of adjacent equal items is kept once, as its first
     * item. Each dropped repeat calls refresh() on the kept item when it is Refreshable, so a
     * history row can count its repeats.
     */
    public List removeConsecutiveDuplicates(List items) {
        List result = CollectionUtils.newArrayList();
        Object kept = null;
        for (Object item : items) {
            if (kept != null && kept.equals(item)) {
                if (kept instanceof Refreshable) {
                    ((Refreshable) kept).refresh();
                }
            } else {
                result.add(item);
                kept = item;
            }
        }
        return result;
    }
}
