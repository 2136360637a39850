/*
 * Carries a MessagingUser across an Android Parcel by writing one identity int followed by its six
 * fields, and rebuilding it by reading them back in the same order. CREATOR and writeToParcel each
 * start a fresh IdentityCollection, so identities are shared only within one top-level write or
 * read. read must consume values in exactly the order that write produced them.
 */
package com.calvavex.simple.module.messenger.base.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MessagingUser$$Parcelable implements Parcelable, ParcelWrapper<MessagingUser> {
    /**
     * Android calls this to unparcel; each createFromParcel builds the user with read and wraps it
     * in a new holder.
     */
    public static final Parcelable.Creator<MessagingUser$$Parcelable> CREATOR = new Parcelable.Creator<MessagingUser$$Parcelable>() {
        public MessagingUser$$Parcelable createFromParcel(Parcel parcel) {
            return new MessagingUser$$Parcelable(MessagingUser$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public MessagingUser$$Parcelable[] newArray(int size) {
            return new MessagingUser$$Parcelable[size];
        }
    };
    /**
     * The wrapped user, kept exactly as it was passed to the constructor and handed back unchanged
     * by getParcel.
     */
    public MessagingUser messagingUser;

    public MessagingUser$$Parcelable(MessagingUser messagingUser) {
        this.messagingUser = messagingUser;
    }

    public static MessagingUser read(Parcel parcel, IdentityCollection identityCollection) {
        // The identity int is what write puts first, so it must be read before any field.
        int readInt = parcel.readInt();
        // When a(readInt) holds, no fields follow for this user in the parcel: the result comes
        // from b, or the read stops with ParcelerRuntimeException when d(readInt) also holds.
        if (identityCollection.a(readInt)) {
            if (identityCollection.d(readInt)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MessagingUser) identityCollection.b(readInt);
        } else {
            // The new user goes to f under the reservation before its fields are read, and again
            // under readInt once it is filled.
            int reservation = identityCollection.g();
            MessagingUser messagingUser = new MessagingUser();
            identityCollection.f(reservation, messagingUser);
            // Fields are read as organizationId, name, externalId, isSystemUser, userId,
            // externalScope, mirroring write; swapping any two shifts every later value. The
            // strings match the field names declared in MessagingUser.
            InjectionUtil.c(MessagingUser.class, messagingUser, "organizationId", parcel.readString());
            InjectionUtil.c(MessagingUser.class, messagingUser, "name", parcel.readString());
            InjectionUtil.c(MessagingUser.class, messagingUser, "externalId", parcel.readString());
            // The flag travels as an int: 1 gives true, and any other value, such as 0 or 2, gives
            // false.
            InjectionUtil.c(MessagingUser.class, messagingUser, "isSystemUser", parcel.readInt() == 1);
            InjectionUtil.c(MessagingUser.class, messagingUser, "userId", parcel.readString());
            InjectionUtil.c(MessagingUser.class, messagingUser, "externalScope", parcel.readString());
            identityCollection.f(readInt, messagingUser);
            return messagingUser;
        }
    }

    public static void write(MessagingUser messagingUser, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // Any identity other than -1 means only that int is written, with no fields after it.
        int identity = identityCollection.c(messagingUser);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.e(messagingUser));
        parcel.writeString((String) InjectionUtil.a(String.class, MessagingUser.class, messagingUser, "organizationId"));
        parcel.writeString((String) InjectionUtil.a(String.class, MessagingUser.class, messagingUser, "name"));
        parcel.writeString((String) InjectionUtil.a(String.class, MessagingUser.class, messagingUser, "externalId"));
        // Written as 1 for true and 0 for false, which matches the == 1 test in read.
        parcel.writeInt(InjectionUtil.a(Boolean.TYPE, MessagingUser.class, messagingUser, "isSystemUser").booleanValue() ? 1 : 0);
        parcel.writeString((String) InjectionUtil.a(String.class, MessagingUser.class, messagingUser, "userId"));
        parcel.writeString((String) InjectionUtil.a(String.class, MessagingUser.class, messagingUser, "externalScope"));
    }

    public int describeContents() {
        // Zero: no special parcel contents are flagged.
        return 0;
    }

    @Override
    public MessagingUser getParcel() {
        return this.messagingUser;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.messagingUser, parcel, flags, new IdentityCollection());
    }
}
