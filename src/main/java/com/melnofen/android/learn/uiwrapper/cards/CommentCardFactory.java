/*
 * Builds a new, blank CommentCard on every create() call, and all of them share the factory's
 * Context.
 */
package com.melnofen.android.learn.uiwrapper.cards;

import android.content.Context;

import com.melnofen.util.ObjectFactory;

final class CommentCardFactory implements ObjectFactory {
    final Context context;

    CommentCardFactory(Context _context) {
        context = _context;
    }

    @Override public Object create() {
        return new CommentCard(context);
    }
}
