package com.melnofen.android.directory.contact;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.RawContacts;

import com.melnofen.android.directory.model.ContactAttribute;
import com.melnofen.android.directory.model.ContactGroup;
import com.melnofen.android.directory.person.PersonCell;
import com.melnofen.util.StringUtils;

/**
 * Puts a directory person's name, phone (link type 4) and e-mail (link type 3) into the phone's
 * contacts: as a new contact through the contacts app, or into a contact the user picked.
 */
public class ContactPicker {
	private final ContentResolver resolver;

	public ContactPicker(ContentResolver resolver) {
		this.resolver = resolver;
	}

	/**
	 * Opens the contacts app's new-contact screen filled with the person's details.
	 */
	public void createContact(Activity activity, PersonCell person, int requestCode) {
		Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION, ContactsContract.Contacts.CONTENT_URI);
		intent.putExtra(ContactsContract.Intents.Insert.NAME, person.getDisplayName());
		String phone = findValue(person, 4);
		if (phone != null) {
			intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
			intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, Phone.TYPE_WORK);
		}
		String email = findValue(person, 3);
		if (email != null) {
			intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
			intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, Email.TYPE_WORK);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Adds the person's phone and e-mail to the picked contact's first raw contact. Returns false
	 * when the person has neither or the contact has no raw contact.
	 */
	public boolean mergeIntoContact(PersonCell person, Uri contactUri) {
		String phone = findValue(person, 4);
		String email = findValue(person, 3);
		if (phone == null && email == null) {
			return false;
		}
		Cursor cursor = resolver.query(RawContacts.CONTENT_URI, new String[] { RawContacts._ID },
				RawContacts.CONTACT_ID + "=?", new String[] { String.valueOf(ContentUris.parseId(contactUri)) }, null);
		if (cursor == null) {
			return false;
		}
		long rawContactId;
		try {
			if (!cursor.moveToFirst()) {
				return false;
			}
			rawContactId = cursor.getLong(0);
		} finally {
			cursor.close();
		}
		if (phone != null) {
			insertData(rawContactId, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, phone, Phone.TYPE, Phone.TYPE_WORK);
		}
		if (email != null) {
			insertData(rawContactId, Email.CONTENT_ITEM_TYPE, Email.ADDRESS, email, Email.TYPE, Email.TYPE_WORK);
		}
		return true;
	}

	private void insertData(long rawContactId, String mimeType, String column, String value, String typeColumn, int type) {
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
		values.put(ContactsContract.Data.MIMETYPE, mimeType);
		values.put(column, value);
		values.put(typeColumn, type);
		resolver.insert(ContactsContract.Data.CONTENT_URI, values);
	}

	/**
	 * The first attribute of the link type: its shown value, else its link target.
	 */
	private static String findValue(PersonCell person, int linkType) {
		for (Object g : person.getContactGroups()) {
			for (Object a : ((ContactGroup) g).getPersons()) {
				ContactAttribute attribute = (ContactAttribute) a;
				if (attribute.getLinkType() == linkType) {
					return StringUtils.isNotBlank(attribute.getValue()) ? attribute.getValue() : attribute.getUrlValue();
				}
			}
		}
		return null;
	}
}
