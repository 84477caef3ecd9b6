/*
 * Lets the detail screen pass a person and an action code to its host.
 */
package com.melnofen.android.directory.fragment;

import com.melnofen.android.directory.person.PersonCell;

public interface PersonListener {
	public void onContactAction(PersonCell person, int contactAction);
}
