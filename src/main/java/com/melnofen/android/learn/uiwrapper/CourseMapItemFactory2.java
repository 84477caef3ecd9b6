/*
 * Builds a new, unfilled CourseMapItem2 on each create() call for CourseMapItem2.createFactory.
 */
package com.melnofen.android.learn.uiwrapper;

import com.melnofen.util.ObjectFactory;

final class CourseMapItemFactory2 implements ObjectFactory {

    CourseMapItemFactory2() {
    }

    @Override
    public Object create() {
        return new CourseMapItem2();
    }

}
