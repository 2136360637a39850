/*
 * Turns a MessagingProfile into Parcel data and rebuilds one from it. write puts profileId, name,
 * the two flags and the unreadConversationIds list into the Parcel, and read takes them back in
 * that same order. Fields are read and set by name through org.parceler's InjectionUtil, and the
 * RealmList passes through a new RealmListParceler on each call. writeToParcel and
 * CREATOR.createFromParcel each pass a fresh IdentityCollection to the static write and read.
 * Because those take the map as a parameter, a caller can share one map across nested calls.
 */
package com.calvavex.simple.module.messenger.base.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.app.util.RealmListParceler;
import com.calvavex.simple.model.realm.RealmString;

import io.realm.RealmList;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MessagingProfile$$Parcelable implements Parcelable, ParcelWrapper<MessagingProfile> {

    public static final Creator<MessagingProfile$$Parcelable> CREATOR = new Creator<MessagingProfile$$Parcelable>() {
        @Override
        public MessagingProfile$$Parcelable createFromParcel(Parcel parcel) {
            return new MessagingProfile$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MessagingProfile$$Parcelable[] newArray(int size) {
            return new MessagingProfile$$Parcelable[size];
        }
    };
    public MessagingProfile messagingProfile$$0;

    public MessagingProfile$$Parcelable(MessagingProfile profile) {
        this.messagingProfile$$0 = profile;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(messagingProfile$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(MessagingProfile profile, Parcel parcel, int flags, IdentityCollection identityMap) {
        // When identityMap.c returns anything but -1, only that int is written. read's branch that
        // returns an existing item reads nothing further, so the two branches stay paired.
        int id = identityMap.c(profile);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(identityMap.e(profile));
            parcel.writeString(InjectionUtil.getField(String.class, MessagingProfile.class, profile, "profileId"));
            parcel.writeString(InjectionUtil.getField(String.class, MessagingProfile.class, profile, "name"));
            // Flags are written as the ints 1 or 0, and read treats only 1 as true.
            parcel.writeInt(InjectionUtil.getField(boolean.class, MessagingProfile.class, profile, "pushNotificationsEnabled").booleanValue() ? 1 : 0);
            parcel.writeInt(InjectionUtil.getField(boolean.class, MessagingProfile.class, profile, "isSuperUser").booleanValue() ? 1 : 0);
            // The list is written last, matching read. There, RealmListParceler.read must consume
            // exactly what its write produced.
            new RealmListParceler().write(InjectionUtil.getField(new InjectionUtil.GenericType<RealmList<RealmString>>(), MessagingProfile.class, profile, "unreadConversationIds"), parcel);
        }
    }

    public static MessagingProfile read(Parcel parcel, IdentityCollection identityMap) {
        MessagingProfile item;
        int id = parcel.readInt();
        if (identityMap.a(id)) {
            if (identityMap.d(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            item = (MessagingProfile) identityMap.b(id);
        } else {
            // The empty profile is registered under a reserved id before its fields are read. It
            // is registered under the parcel's id once they are set.
            int reservedId = identityMap.reserve();
            item = new MessagingProfile();
            identityMap.put(reservedId, item);
            InjectionUtil.setField(MessagingProfile.class, item, "profileId", parcel.readString());
            InjectionUtil.setField(MessagingProfile.class, item, "name", parcel.readString());
            InjectionUtil.setField(MessagingProfile.class, item, "pushNotificationsEnabled", Boolean.valueOf(parcel.readInt() == 1));
            InjectionUtil.setField(MessagingProfile.class, item, "isSuperUser", Boolean.valueOf(parcel.readInt() == 1));
            // This replaces the empty list that the MessagingProfile constructor assigned.
            InjectionUtil.setField(MessagingProfile.class, item, "unreadConversationIds", new RealmListParceler().read(parcel));
            identityMap.put(id, item);
        }
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public MessagingProfile getParcel() {
        return messagingProfile$$0;
    }
}
