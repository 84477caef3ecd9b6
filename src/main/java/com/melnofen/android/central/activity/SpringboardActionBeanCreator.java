/*
 * Lets Parcelable unparceling build SpringboardActionBean objects and arrays. The untyped Creator
 * methods delegate to typed helpers that call the bean's Parcel constructor.
 */
package com.melnofen.android.central.activity;

import android.os.Parcel;
import android.os.Parcelable;

final class SpringboardActionBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return createBean(in);
    }

    public SpringboardActionBean createBean(Parcel in) {
        return new SpringboardActionBean(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createBeanArray(size);
    }

    public SpringboardActionBean[] createBeanArray(int size) {
        return new SpringboardActionBean[size];
    }
}
