/*
 * Holds a drawable id and a string resource id for one sport in SportCell's icon table.
 */
package com.melnofen.android.athletics.cell;

final class SportIcon {

    public SportIcon(final int imageResource, final int textResource) {
        this.imageResource = imageResource;
        this.textResource = textResource;
    }

    int imageResource;
    int textResource;
}
