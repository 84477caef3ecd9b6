/*
 * Shows a one-item dialog titled with the search_in string; picking its item makes
 * ContactClickListener call findContactUri and then openContact. findContactUri walks every
 * contact row and returns a lookup uri for the first display name equal to name ignoring case, or
 * null when nothing matches or the query throws. openContact shows a short toast and logs instead
 * of failing when the view intent cannot be started.
 */
package com.melnofen.android.core.util;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.melnofen.android.core.StringResources;
import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;

public class ContactPicker {
  
  public static void showContactPicker(Context context, String name){
    String[] options = {context.getString(StringResources.contacts)};
    String title = context.getString(StringResources.search_in);
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(title);
    builder.setItems(options, new ContactClickListener(context, name));
    AlertDialog chooserDialog = builder.create();
    chooserDialog.show();
  }

  static Uri findContactUri(Context context, String name) {
    Uri uri = ContactsContract.Contacts.CONTENT_URI;
    Cursor cursor = null;
    try {
      ContentResolver cr = context.getContentResolver();
      // No projection or selection is given, so every column of every contact is read and matching
      // happens row by row here; cost grows with the contact list.
      cursor = cr.query(uri, null, null, null, null);
      if (cursor != null && cursor.moveToFirst()) {
        do {
          String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
          // Case is ignored, so "anna" matches "Anna"; a null name never matches because
          // equalsIgnoreCase returns false for it.
          if (StringUtils.isNotEmpty(contactName) && contactName.equalsIgnoreCase(name)) {
            long contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.Data._ID));
            String lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.LOOKUP_KEY));
            // A lookup uri combines the id with the lookup key, which the contacts provider uses
            // to find the contact again.
            return ContactsContract.Contacts.getLookupUri(contactId, lookupKey);
          }
        }  while (cursor.moveToNext());
      }
      return null;
    } catch (Exception e) {
      // Errors are only logged; control falls through to the final return null, and finally still
      // closes the cursor.
      Logger.error("Something went wrong while querying uri " + uri, e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return null;
  }

  static void openContact(Context context, Uri uri) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(uri, "vnd.android.cursor.item/contact");
    try {
      context.startActivity(intent);
    } catch (Exception e) {
      Toast.makeText(context, "Could not find the contact", Toast.LENGTH_SHORT).show();
      Logger.info("CONTACT EXCEPTION: " + e);
    }
  }
}
