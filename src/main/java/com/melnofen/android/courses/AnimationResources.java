/*
 * Names int animation constants. As static final primitives, their values are copied into every
 * class that reads them.
 */
package com.melnofen.android.courses;

public final class AnimationResources 
{
  public static final int fadein = 2130968578;
  public static final int rotate = 2130968582;
  public static final int my_linear_interp = 2130968581;
  public static final int slide_in_right = 2130968583;
  public static final int slide_out_left = 2130968584;
  public static final int fadeout = 2130968579;
}
