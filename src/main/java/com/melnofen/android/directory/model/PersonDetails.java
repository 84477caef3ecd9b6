package com.melnofen.android.directory.model;

/**
 * The fields of a person that favorites and history store.
 */
public interface PersonDetails {
	public String getUid();

	public String getFirstName();

	public String getMiddleName();

	public String getLastName();

	public String getPictureUrl();
}
