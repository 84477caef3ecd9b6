package com.melnofen.android.learn.grades;

import com.melnofen.a.d.placeholder.Placeholder;

/**
 * Empty placeholder result type.
 */
public class GradeEntry extends Placeholder {

}
