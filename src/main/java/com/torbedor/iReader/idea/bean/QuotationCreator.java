/*
 * Parcelable creator for Quotation: reading is left to Quotation's parcel constructor, and
 * newArray returns an array of nulls.
 */
package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds {@link Quotation} objects from a parcel. */
public class QuotationCreator implements Parcelable.Creator<Quotation> {

    @Override
    public Quotation createFromParcel(Parcel in) {
        return new Quotation(in);
    }

    @Override
    public Quotation[] newArray(int size) {
        return new Quotation[size];
    }
}
