/*
 * Turns a MessagingMessage into Parcel data for Android and rebuilds one from that data. It uses
 * org.parceler's InjectionUtil to get and set each of the nine fields by name. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and hand it to the static write
 * and read. Because write and read take the map as a parameter, a caller can pass one map through
 * several nested writes or reads. The Parcel stores no field names, so write and read must handle
 * the same fields, in the same order, with matching Parcel calls.
 */
package com.calvavex.simple.module.messenger.base.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MessagingMessage$$Parcelable implements Parcelable, ParcelWrapper<MessagingMessage> {

    public static final Creator<MessagingMessage$$Parcelable> CREATOR = new Creator<MessagingMessage$$Parcelable>() {
        @Override
        public MessagingMessage$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read gets its own IdentityCollection, so instances are never matched
            // across separate parcels.
            return new MessagingMessage$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MessagingMessage$$Parcelable[] newArray(int size) {
            return new MessagingMessage$$Parcelable[size];
        }
    };
    /**
     * This is the wrapped message: writeToParcel sends it and getParcel returns it.
     */
    public MessagingMessage messagingMessage$$0;

    public MessagingMessage$$Parcelable(MessagingMessage message) {
        this.messagingMessage$$0 = message;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(messagingMessage$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(MessagingMessage message, Parcel parcel, int flags, IdentityCollection identityMap) {
        // When identityMap.c returns anything but -1, only that int goes to the parcel and no
        // fields follow. read has a matching branch that reads no fields, so the two branches must
        // stay paired.
        int id = identityMap.c(message);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(identityMap.e(message));
            // Booleans travel as the ints 1 or 0, and read counts only 1 as true. Field names are
            // plain strings, so renaming a field in MessagingMessage breaks this at run time
            // rather than at compile time.
            parcel.writeInt(InjectionUtil.getField(boolean.class, MessagingMessage.class, message, "isSystem").booleanValue() ? 1 : 0);
            parcel.writeLong(InjectionUtil.getField(long.class, MessagingMessage.class, message, "createdAt").longValue());
            parcel.writeInt(InjectionUtil.getField(boolean.class, MessagingMessage.class, message, "isOwn").booleanValue() ? 1 : 0);
            parcel.writeInt(InjectionUtil.getField(boolean.class, MessagingMessage.class, message, "isFailed").booleanValue() ? 1 : 0);
            parcel.writeString(InjectionUtil.getField(String.class, MessagingMessage.class, message, "conversationId"));
            parcel.writeString(InjectionUtil.getField(String.class, MessagingMessage.class, message, "messageId"));
            parcel.writeString(InjectionUtil.getField(String.class, MessagingMessage.class, message, "userId"));
            parcel.writeString(InjectionUtil.getField(String.class, MessagingMessage.class, message, "localId"));
            parcel.writeString(InjectionUtil.getField(String.class, MessagingMessage.class, message, "content"));
        }
    }

    public static MessagingMessage read(Parcel parcel, IdentityCollection identityMap) {
        MessagingMessage item;
        // The leading int is always present, since both branches of write emit it first.
        int id = parcel.readInt();
        if (identityMap.a(id)) {
            if (identityMap.d(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            item = (MessagingMessage) identityMap.b(id);
        } else {
            // The new, empty item is put under a reserved id before any field is read. It is put
            // under the parcel's id only after all nine fields are set.
            int reservedId = identityMap.reserve();
            item = new MessagingMessage();
            identityMap.put(reservedId, item);
            // Reads must follow write's order exactly: isSystem, createdAt, isOwn, isFailed, then
            // the five strings. Swapping two string reads here would silently swap their values,
            // because every string is read the same way.
            InjectionUtil.setField(MessagingMessage.class, item, "isSystem", Boolean.valueOf(parcel.readInt() == 1));
            InjectionUtil.setField(MessagingMessage.class, item, "createdAt", Long.valueOf(parcel.readLong()));
            InjectionUtil.setField(MessagingMessage.class, item, "isOwn", Boolean.valueOf(parcel.readInt() == 1));
            InjectionUtil.setField(MessagingMessage.class, item, "isFailed", Boolean.valueOf(parcel.readInt() == 1));
            InjectionUtil.setField(MessagingMessage.class, item, "conversationId", parcel.readString());
            InjectionUtil.setField(MessagingMessage.class, item, "messageId", parcel.readString());
            InjectionUtil.setField(MessagingMessage.class, item, "userId", parcel.readString());
            InjectionUtil.setField(MessagingMessage.class, item, "localId", parcel.readString());
            InjectionUtil.setField(MessagingMessage.class, item, "content", parcel.readString());
            identityMap.put(id, item);
        }
        return item;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public MessagingMessage getParcel() {
        return messagingMessage$$0;
    }
}
