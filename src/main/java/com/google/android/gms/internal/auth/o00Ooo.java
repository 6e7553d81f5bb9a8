/*
 * Rebuilds a zzv from a safe-parcel stream. It reads the object header to learn where the object
 * ends, then walks field headers up to that offset, keeping field 1 as an int and field 2 as a
 * string, and finally builds zzv from both. newArray gives the Parcelable framework typed zzv
 * arrays.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o00Ooo implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults, 0 and null, reach the zzv constructor when the stream lacks field 1 or
        // field 2.
        int intValue = 0;
        String stringValue = null;
        // Field 1 holds the int, field 2 the string; anything else is skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                stringValue = SafeParcelReader.createString(parcel, header);
                continue;
            }
            intValue = SafeParcelReader.readInt(parcel, header);
        }
        // Runs after the loop so that a cursor left past the end offset by a bad field length is
        // caught before the object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzv(intValue, stringValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzv[size];
    }
}
