/*
 * Callback through which list fragments report the person a user tapped.
 */
package com.melnofen.android.directory.fragment;

import com.melnofen.android.directory.person.PersonCell;

public interface ContactActionListener {
	public void onPersonSelected(PersonCell person);
}
