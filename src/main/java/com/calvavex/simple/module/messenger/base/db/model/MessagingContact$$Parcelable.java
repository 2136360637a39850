/*
 * Writes a MessagingContact into an Android Parcel and rebuilds it from one. Parceler's
 * IdentityCollection keeps one instance that occurs repeatedly in a payload as a single shared
 * object on both sides. writeToParcel and the CREATOR each begin with an empty identity map and
 * then call the static write and read. Callers that already hold a map can call write and read
 * directly. The six strings and one boolean are read and set by field name through InjectionUtil.
 * The read order must match the write order exactly, or every later field lands in the wrong
 * place.
 */
package com.calvavex.simple.module.messenger.base.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MessagingContact$$Parcelable
    implements Parcelable, ParcelWrapper<MessagingContact>
{

  /**
   * The contact this wrapper carries; getParcel returns it unchanged.
   */
  public MessagingContact messagingContact$$0;

  public MessagingContact$$Parcelable(MessagingContact messagingContact$$2) {
    messagingContact$$0 = messagingContact$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(messagingContact$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(MessagingContact messagingContact$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
    // An index of -1 means this contact has not been written yet under this map.
    int index$$1 = identityMap$$1.getKey(messagingContact$$1);
    if (index$$1 != -1) {
      // A repeat writes only the index already assigned, so the reader can hand back the object it
      // built the first time.
      parcel$$1.writeInt(index$$1);
    } else {
      // put assigns a fresh index. The index is written ahead of the fields so read can look it up
      // first.
      index$$1 = identityMap$$1 .put(messagingContact$$1);
      parcel$$1.writeInt(index$$1);
      parcel$$1.writeString((String) InjectionUtil.getField(String.class, MessagingContact.class, messagingContact$$1, "organizationId"));
      parcel$$1.writeString((String) InjectionUtil.getField(String.class, MessagingContact.class, messagingContact$$1, "role"));
      parcel$$1.writeString((String) InjectionUtil.getField(String.class, MessagingContact.class, messagingContact$$1, "contactId"));
      // The boolean travels as an int, 1 for true and 0 for false.
      parcel$$1.writeInt(((Boolean) InjectionUtil.getField(boolean.class, MessagingContact.class, messagingContact$$1, "isRecent")).booleanValue() ? 1 : 0);
      parcel$$1.writeString((String) InjectionUtil.getField(String.class, MessagingContact.class, messagingContact$$1, "name"));
      parcel$$1.writeString((String) InjectionUtil.getField(String.class, MessagingContact.class, messagingContact$$1, "externalId"));
      parcel$$1.writeString((String) InjectionUtil.getField(String.class, MessagingContact.class, messagingContact$$1, "externalScope"));
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are contained in the written data.
    return 0;
  }

  @Override
  public MessagingContact getParcel() {
    return messagingContact$$0;
  }

  public static final Parcelable.Creator<MessagingContact$$Parcelable> CREATOR = new Parcelable.Creator<MessagingContact$$Parcelable>() {

    @Override
    public MessagingContact$$Parcelable createFromParcel(Parcel parcel$$2) {
      // A fresh identity map per call means sharing holds only inside this one parcel.
      return new MessagingContact$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public MessagingContact$$Parcelable[] newArray(int size) {
      return new MessagingContact$$Parcelable[size];
    }

  };

  public static MessagingContact read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
    int index$$2 = parcel$$3.readInt();
    // An index already in the map means the contact was rebuilt earlier in this payload, so that
    // object is reused.
    if (identityMap$$2.containsKey(index$$2)) {
      // A reserved entry is an object still being filled in. Rather than return it incomplete,
      // reading fails with ParcelerRuntimeException.
      if (identityMap$$2 .isReserved(index$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (MessagingContact) identityMap$$2.get(index$$2);
    } else {
      // Reserving first marks the new contact as under construction while its fields are read.
      int key$$4 = identityMap$$2.reserve();
      MessagingContact messagingContact$$4 = new MessagingContact();
      identityMap$$2.put(key$$4, messagingContact$$4);
      InjectionUtil.setField(MessagingContact.class, messagingContact$$4, "organizationId", parcel$$3.readString());
      InjectionUtil.setField(MessagingContact.class, messagingContact$$4, "role", parcel$$3.readString());
      InjectionUtil.setField(MessagingContact.class, messagingContact$$4, "contactId", parcel$$3.readString());
      // Only the value 1 turns back into true; any other int reads as false.
      InjectionUtil.setField(MessagingContact.class, messagingContact$$4, "isRecent", parcel$$3.readInt() == 1);
      InjectionUtil.setField(MessagingContact.class, messagingContact$$4, "name", parcel$$3.readString());
      InjectionUtil.setField(MessagingContact.class, messagingContact$$4, "externalId", parcel$$3.readString());
      InjectionUtil.setField(MessagingContact.class, messagingContact$$4, "externalScope", parcel$$3.readString());
      // The contact is filed under the parcel's own index so later references to that index
      // resolve to it.
      identityMap$$2.put(index$$2, messagingContact$$4);
      return messagingContact$$4;
    }
  }

}
