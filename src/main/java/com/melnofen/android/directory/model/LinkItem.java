package com.melnofen.android.directory.model;

/**
 * A contact attribute as a row of the detail list.
 */
public class LinkItem extends ContactAttribute {
}
