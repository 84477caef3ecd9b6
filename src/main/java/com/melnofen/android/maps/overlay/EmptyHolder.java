/*
 * Package-private class with no members, so it carries no state or behaviour.
 */
package com.melnofen.android.maps.overlay;

class EmptyHolder {
}
