/*
 * Creates empty NewsCategoryItem objects for CategoryParser to fill.
 */
package com.melnofen.android.news.content;

import com.melnofen.util.ObjectFactory;

final class NewsCategoryItemFactory implements ObjectFactory {
    @Override
    public Object create() {
        return new NewsCategoryItem();
    }
}
