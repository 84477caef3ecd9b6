/*
 * Builds a new, blank BlogEntryCard on every create() call, and every card shares the Context
 * given to the factory.
 */
package com.melnofen.android.learn.uiwrapper.cards;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class BlogEntryCardFactory implements ObjectFactory {
    final Context context;

    BlogEntryCardFactory(Context _context) {
        context = _context;
    }

    @Override public Object create() {
        return new BlogEntryCard(context);
    }
}
