/*
 * Declares a single setter through which an implementer is handed a base URL string.
 */
package com.melnofen.android.core.cell;

public interface BaseUrlSettable {
    public void setBaseUrl(String baseUrl);
}
