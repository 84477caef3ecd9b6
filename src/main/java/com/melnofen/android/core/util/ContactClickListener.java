/*
 * Handles a pick in the contact search dialog: index 0 finds a contact whose display name equals
 * name, ignoring case, and opens it, or else shows a toast naming the missing contact; any other
 * index does nothing.
 */
package com.melnofen.android.core.util;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import com.melnofen.android.core.StringResources;

final class ContactClickListener implements DialogInterface.OnClickListener {

  final Context context;
  final String name;

  ContactClickListener(Context context, String name) {
    this.context = context;
    this.name = name;
  }
    
  public void onClick(DialogInterface dialog, int which) {
     switch(which) {
       case 0:
         Uri uri = ContactPicker.findContactUri(context, name);
         // The dialog is cancelled before the contact opens or the toast appears, whatever the
         // lookup finds.
         dialog.cancel();
         if (uri != null) {
           ContactPicker.openContact(context, uri);
         } else {
           Toast.makeText(context, context.getString(StringResources.could_not_find_in_contacts, name), Toast.LENGTH_LONG).show();
         }
         break;
       default:
         break;
     }
  }
}
