package com.melnofen.android.learn.grades;

import com.melnofen.common.response.model.placeholder.PlaceholderFactory;

public class GradeItemFactory extends PlaceholderFactory {

    /**
     * Creates a new instance.
     */
    @Override
    public Object create() {
        // Each call returns a new GradeItem, so no instance is shared.
        return new GradeItem();
    }

}
