/*
 * Parser whose getData returns a new, empty GradeItem on each call, ignoring parsed content.
 */
package com.melnofen.android.learn.grades;

import com.melnofen.a.d.placeholder.PlaceholderParser;

public class GradeItemFactory extends PlaceholderParser {

    /**
     * Creates a new instance.
     */
    @Override
    public Object getData() {
        return new GradeItem();
    }

}
