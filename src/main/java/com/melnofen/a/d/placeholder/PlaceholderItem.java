/*
 * Empty subtype of Placeholder, returned by PlaceholderItemParser.getData.
 */
package com.melnofen.a.d.placeholder;

public class PlaceholderItem extends Placeholder
{
}
