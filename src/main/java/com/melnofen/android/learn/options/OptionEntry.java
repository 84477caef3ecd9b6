package com.melnofen.android.learn.options;

import com.melnofen.a.d.placeholder.Placeholder;

/**
 * Empty placeholder result type.
 */
public class OptionEntry extends Placeholder {

}
