/*
 * Empty marker type, returned by PlaceholderParser.getData, that carries no data.
 */
package com.melnofen.a.d.placeholder;

public class Placeholder
{
}
