/*
 * Flattens a ClientFormDemographicInfoHolder into an Android Parcel and rebuilds it. The static
 * write and read methods are the two halves, and CREATOR is the entry point the platform calls
 * when unparcelling. Each half first handles an int identity and passes one `a` instance, created
 * fresh for each top-level call, through the whole operation. Fields go out in one fixed order:
 * Dates through serialization, the boolean as an int, and the string list as a count followed by
 * its items. read must consume them in exactly the order write produced them.
 */
package com.calvavex.simple.module.clientform.model.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.parceler.ParcelerRuntimeException;

import p.d.a;
import p.d.b;
import p.d.d_2;

/**
 * Wraps one holder: writeToParcel sends it through write, and getParcel returns it unchanged.
 */
public class ClientFormDemographicInfoHolder$$Parcelable implements Parcelable, d_2<ClientFormDemographicInfoHolder> {
    public ClientFormDemographicInfoHolder clientFormDemographicInfoHolder;

    public ClientFormDemographicInfoHolder$$Parcelable(ClientFormDemographicInfoHolder holder) {
        this.clientFormDemographicInfoHolder = holder;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.clientFormDemographicInfoHolder, parcel, flags, new a());
    }

    /**
     * The first int decides the format. When identityMap.c gives anything other than -1, that int
     * alone is written and no fields follow, so read must look at it before anything else.
     * Otherwise the value from identityMap.e is written, followed by all thirteen fields.
     */
    public static void write(ClientFormDemographicInfoHolder holder, Parcel parcel, int flags, a identityMap) {
        int identity = identityMap.c(holder);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.e(holder));
        // The order of these writes is the wire format. Adding, removing or reordering a field
        // here needs the same change at the matching point in read, or every later value lands in
        // the wrong field. Fields are named by string, so renaming a field in the holder means
        // renaming it here too.
        parcel.writeSerializable(b.a(Date.class, ClientFormDemographicInfoHolder.class, holder, "birthday"));
        parcel.writeString(b.a(String.class, ClientFormDemographicInfoHolder.class, holder, "note"));
        parcel.writeString(b.a(String.class, ClientFormDemographicInfoHolder.class, holder, "preferredLanguage"));
        parcel.writeString(b.a(String.class, ClientFormDemographicInfoHolder.class, holder, "gender"));
        parcel.writeSerializable(b.a(Date.class, ClientFormDemographicInfoHolder.class, holder, "dateFirstSeen"));
        // true is written as 1 and false as 0, and read treats only 1 as true.
        parcel.writeInt(b.a(boolean.class, ClientFormDemographicInfoHolder.class, holder, "isCouple").booleanValue() ? 1 : 0);
        parcel.writeString(b.a(String.class, ClientFormDemographicInfoHolder.class, holder, "sex"));
        parcel.writeString(b.a(String.class, ClientFormDemographicInfoHolder.class, holder, "relationshipStatus"));
        parcel.writeString(b.a(String.class, ClientFormDemographicInfoHolder.class, holder, "employmentStatus"));
        parcel.writeString(b.a(String.class, ClientFormDemographicInfoHolder.class, holder, "genderInfo"));
        parcel.writeString(b.a(String.class, ClientFormDemographicInfoHolder.class, holder, "raceEthnicityDetails"));
        parcel.writeString(b.a(String.class, ClientFormDemographicInfoHolder.class, holder, "referredBy"));
        // A null list is marked with -1 and the method returns; the early return skips nothing
        // only because the list is the last field written. A list ["A", "B"] goes out as 2, "A",
        // "B". An empty list goes out as just 0, which read turns back into an empty ArrayList
        // rather than null.
        if (b.b(new b.c_2<>(), ClientFormDemographicInfoHolder.class, holder, "raceEthnicities") == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(b.b(new b.c_2<>(), ClientFormDemographicInfoHolder.class, holder, "raceEthnicities").size());
        Iterator iterator = b.b(new b.c_2<>(), ClientFormDemographicInfoHolder.class, holder, "raceEthnicities").iterator();
        while (iterator.hasNext()) {
            parcel.writeString((String) iterator.next());
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, as the Parcelable contract defines.
        return 0;
    }

    @Override
    public ClientFormDemographicInfoHolder getParcel() {
        return this.clientFormDemographicInfoHolder;
    }

    public static final Parcelable.Creator<ClientFormDemographicInfoHolder$$Parcelable> CREATOR = new Parcelable.Creator<ClientFormDemographicInfoHolder$$Parcelable>() {

        @Override
        public ClientFormDemographicInfoHolder$$Parcelable createFromParcel(Parcel parcel) {
            // Starts read with a new `a`, matching the new one that writeToParcel creates for
            // write.
            return new ClientFormDemographicInfoHolder$$Parcelable(ClientFormDemographicInfoHolder$$Parcelable.read(parcel, new a()));
        }

        @Override
        public ClientFormDemographicInfoHolder$$Parcelable[] newArray(int size) {
            return new ClientFormDemographicInfoHolder$$Parcelable[size];
        }
    };

    public static ClientFormDemographicInfoHolder read(Parcel parcel, a identityMap) {
        int identity = parcel.readInt();
        // If identityMap.a accepts the identity, no field data follows it in the parcel, because
        // write wrote only the int. The method then returns the object from identityMap.b, or
        // throws when identityMap.d holds for that identity, instead of reading further.
        if (identityMap.a(identity)) {
            if (!identityMap.d(identity)) {
                return (ClientFormDemographicInfoHolder) identityMap.b(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The holder is built with its no-arg constructor, so every field starts null or false. It
        // is entered in identityMap under the value from g before any field is read, and each
        // field is then set by name in write's order.
        ClientFormDemographicInfoHolder holder = new ClientFormDemographicInfoHolder();
        int reservedIdentity = identityMap.g();
        identityMap.f(reservedIdentity, holder);
        b.c(ClientFormDemographicInfoHolder.class, holder, "birthday", (Date) parcel.readSerializable());
        b.c(ClientFormDemographicInfoHolder.class, holder, "note", parcel.readString());
        b.c(ClientFormDemographicInfoHolder.class, holder, "preferredLanguage", parcel.readString());
        b.c(ClientFormDemographicInfoHolder.class, holder, "gender", parcel.readString());
        b.c(ClientFormDemographicInfoHolder.class, holder, "dateFirstSeen", (Date) parcel.readSerializable());
        b.c(ClientFormDemographicInfoHolder.class, holder, "isCouple", Boolean.valueOf(parcel.readInt() == 1));
        b.c(ClientFormDemographicInfoHolder.class, holder, "sex", parcel.readString());
        b.c(ClientFormDemographicInfoHolder.class, holder, "relationshipStatus", parcel.readString());
        b.c(ClientFormDemographicInfoHolder.class, holder, "employmentStatus", parcel.readString());
        b.c(ClientFormDemographicInfoHolder.class, holder, "genderInfo", parcel.readString());
        b.c(ClientFormDemographicInfoHolder.class, holder, "raceEthnicityDetails", parcel.readString());
        b.c(ClientFormDemographicInfoHolder.class, holder, "referredBy", parcel.readString());
        // A negative count, as written for a null list, restores null. Otherwise an ArrayList
        // sized to the count is filled; a count of 2, for example, consumes the next two strings.
        int arraySize = parcel.readInt();
        ArrayList<String> raceEthnicities;
        if (arraySize < 0) {
            raceEthnicities = null;
        } else {
            raceEthnicities = new ArrayList<>(arraySize);
            for (int count = 0; count < arraySize; count++) {
                raceEthnicities.add(parcel.readString());
            }
        }
        b.c(ClientFormDemographicInfoHolder.class, holder, "raceEthnicities", raceEthnicities);
        // After all fields are set, the holder is entered again under the identity read from the
        // parcel, the value write took from identityMap.e.
        identityMap.f(identity, holder);
        return holder;
    }
}
