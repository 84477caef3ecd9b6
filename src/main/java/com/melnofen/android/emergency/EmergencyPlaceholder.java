/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.melnofen.android.emergency;

final public class EmergencyPlaceholder {
}
