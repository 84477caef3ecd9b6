/*
 * Holds one springboard entry: icon and label resource ids, the intent it launches, a handle
 * naming it, and optional confirmation-dialog texts. It implements Parcelable so it can travel
 * inside intents and bundles. writeToParcel and the Parcel constructor must agree on field order.
 * CREATOR is the static entry point Android uses to rebuild an instance.
 */
package com.melnofen.android.central.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class SpringboardActionBean implements Parcelable
{
    private int iconRes;
    private int labelRes;
    private Intent intent;

    /**
     * Module name from school.xml, such as "news" for a built-in module or the app's name
     * attribute for a custom entry.
     */
    private String handle;

    /**
     * All three dialog strings are null for the built-in module beans that SchoolConfigParser
     * creates.
     */
    private String dialogText;
    private String dialogAcceptLabel;
    private String dialogDeclineLabel;

    public SpringboardActionBean(int iconRes, int labelRes, Intent intent, String handle, String dialogText, String acceptText, String declineText)
    {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.intent = intent;
        this.handle = handle;

        this.dialogText = dialogText;
        this.dialogAcceptLabel = acceptText;
        this.dialogDeclineLabel = declineText;
    }

    public int getIconRes()
    {
        return iconRes;
    }

    public int getLabelRes()
    {
        return labelRes;
    }

    public String getHandle()
    {
        return handle;
    }

    /**
     * Resolves the label id against the given context's resources, so the text follows that
     * context's configuration.
     */
    public String resolveLabel(Context context)
    {
        return context.getString(getLabelRes());
    }

    public Intent getIntent()
    {
        return intent;
    }

    @Override
    public String toString()
    {
        // Includes only handle, label id and intent; icon and dialog texts are left out.
        return "SpringboardActionBean{" +
                "_internalHandle='" + handle + '\'' +
                ", _labelRef=" + labelRes +
                ", _intent=" + intent +
                '}';
    }

    public String getDialogText()
    {
        return dialogText;
    }

    public String getDialogAcceptLabel()
    {
        return dialogAcceptLabel;
    }

    public String getDialogDeclineLabel()
    {
        return dialogDeclineLabel;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes handle, the three dialog strings, then icon and label ids, then the intent; the Parcel constructor
     * must read them in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(handle);
        parcel.writeString(dialogText);
        parcel.writeString(dialogAcceptLabel);
        parcel.writeString(dialogDeclineLabel);

        parcel.writeInt(iconRes);
        parcel.writeInt(labelRes);
        parcel.writeParcelable(intent, i);
    }

    /**
     * Android finds this field by name when unmarshalling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new SpringboardActionBeanCreator();

    /**
     * Reads fields in writeToParcel's order: handle, the three dialog strings, icon id, label id,
     * then intent. Reordering either side shifts every later value.
     */
    public SpringboardActionBean(Parcel p)
    {
        handle = p.readString();

        dialogText = p.readString();
        dialogAcceptLabel = p.readString();
        dialogDeclineLabel = p.readString();

        iconRes = p.readInt();
        labelRes = p.readInt();
        // Passes Intent's class loader so the nested Parcelable can be instantiated.
        intent = p.readParcelable(Intent.class.getClassLoader());
    }
}
