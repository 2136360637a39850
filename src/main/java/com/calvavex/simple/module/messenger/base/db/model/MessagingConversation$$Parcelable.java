/*
 * Writes a MessagingConversation into an Android Parcel and rebuilds it. The conversation carries
 * flags, an id, two timestamps, a last message and three lists. Scalars are written directly and
 * read back by field name through InjectionUtil. lastMessage goes through
 * MessagingMessage$$Parcelable with the same identity map, so references within the payload stay
 * shared. The messages, counterpartReadAt and users lists each go through a new RealmListParceler,
 * which receives only the list and the parcel. writeToParcel and the CREATOR start each payload
 * with an empty identity map. read has to consume the data in the same order write produced it.
 */
package com.calvavex.simple.module.messenger.base.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvavex.simple.parceler.RealmListParceler;

import io.realm.RealmList;
import io.realm.RealmObject;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MessagingConversation$$Parcelable
    implements Parcelable, ParcelWrapper<MessagingConversation>
{

  /**
   * The conversation held by this wrapper; getParcel returns it.
   */
  public MessagingConversation messagingConversation$$0;

  public MessagingConversation$$Parcelable(MessagingConversation messagingConversation$$2) {
    messagingConversation$$0 = messagingConversation$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(messagingConversation$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(MessagingConversation messagingConversation$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
    // -1 from getKey marks a conversation not yet written with this map.
    int index$$1 = identityMap$$1 .getKey(messagingConversation$$1);
    if (index$$1 != -1) {
      // A repeated conversation is written as just its earlier index.
      parcel$$1.writeInt(index$$1);
    } else {
      index$$1 = identityMap$$1.put(messagingConversation$$1);
      parcel$$1.writeInt(index$$1);
      // The write order is inactive, conversationId, lastMessage, messages, disabled,
      // counterpartReadAt, readAt, users, updatedAt. read mirrors it step for step.
      parcel$$1.writeInt(((Boolean) InjectionUtil.getField(boolean.class, MessagingConversation.class, messagingConversation$$1, "inactive")).booleanValue() ? 1 : 0);
      parcel$$1.writeString((String) InjectionUtil.getField(String.class, MessagingConversation.class, messagingConversation$$1, "conversationId"));
      // The shared identity map is passed on, so a message instance already written in this
      // payload is written as an index only.
      MessagingMessage$$Parcelable.write((MessagingMessage) InjectionUtil.getField(MessagingMessage.class , MessagingConversation.class, messagingConversation$$1, "lastMessage"), parcel$$1, flags, identityMap$$1);
      // The field is read as a raw RealmList<RealmObject> whatever its declared element type, and
      // the list parceler writes it without the identity map.
      new RealmListParceler().write((RealmList<RealmObject>) InjectionUtil.getField(new InjectionUtil.GenericType<RealmList<RealmObject>>(), MessagingConversation.class, messagingConversation$$1, "messages"), parcel$$1);
      parcel$$1.writeInt(((Boolean) InjectionUtil.getField(boolean.class, MessagingConversation.class, messagingConversation$$1, "disabled")).booleanValue() ? 1 : 0);
      new RealmListParceler().write((RealmList<RealmObject>) InjectionUtil.getField(new InjectionUtil.GenericType<RealmList<RealmObject>>(), MessagingConversation.class, messagingConversation$$1, "counterpartReadAt"), parcel$$1);
      // Primitive longs come back boxed from getField and are unboxed here.
      parcel$$1.writeLong(((Long) InjectionUtil.getField(long.class, MessagingConversation.class, messagingConversation$$1, "readAt")).longValue());
      new RealmListParceler().write((RealmList<RealmObject>) InjectionUtil.getField(new InjectionUtil.GenericType<RealmList<RealmObject>>(), MessagingConversation.class, messagingConversation$$1, "users"), parcel$$1);
      parcel$$1.writeLong(((Long) InjectionUtil.getField(long.class, MessagingConversation.class, messagingConversation$$1, "updatedAt")).longValue());
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are part of the written contents.
    return 0;
  }

  @Override
  public MessagingConversation getParcel() {
    return messagingConversation$$0;
  }

  public static final Parcelable.Creator<MessagingConversation$$Parcelable> CREATOR = new Parcelable.Creator<MessagingConversation$$Parcelable>() {

    @Override
    public MessagingConversation$$Parcelable createFromParcel(Parcel parcel$$2) {
      // Each unparcel begins with an empty identity map, so sharing is limited to this parcel.
      return new MessagingConversation$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public MessagingConversation$$Parcelable[] newArray(int size) {
      return new MessagingConversation$$Parcelable[size];
    }

  };

  public static MessagingConversation read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
    int index$$2 = parcel$$3.readInt();
    // An index seen before returns the conversation already rebuilt in this payload.
    if (identityMap$$2.containsKey(index$$2)) {
      // The reserved state marks a conversation whose fields are still being read. Returning it
      // would expose a partial object, so an exception is thrown instead.
      if (identityMap$$2.isReserved(index$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (MessagingConversation) identityMap$$2.get(index$$2);
    } else {
      // Reserving before reading nested data lets the nested reads for lastMessage see that this
      // conversation is still under construction.
      int key$$4 = identityMap$$2.reserve();
      MessagingConversation messagingConversation$$4 = new MessagingConversation();
      identityMap$$2.put(key$$4, messagingConversation$$4);
      // A stored 1 becomes true; any other int becomes false.
      InjectionUtil.setField(MessagingConversation.class, messagingConversation$$4, "inactive", parcel$$3.readInt() == 1);
      InjectionUtil.setField(MessagingConversation.class, messagingConversation$$4, "conversationId", parcel$$3.readString());
      // Reads with the same identity map, so an index met earlier in the payload yields the
      // message object already built.
      InjectionUtil.setField(MessagingConversation.class, messagingConversation$$4, "lastMessage", MessagingMessage$$Parcelable.read(parcel$$3, identityMap$$2));
      // The list from RealmListParceler replaces the empty list the constructor created.
      InjectionUtil.setField(MessagingConversation.class, messagingConversation$$4, "messages", new RealmListParceler().read(parcel$$3));
      InjectionUtil.setField(MessagingConversation.class, messagingConversation$$4, "disabled", parcel$$3.readInt() == 1);
      InjectionUtil.setField(MessagingConversation.class, messagingConversation$$4, "counterpartReadAt", new RealmListParceler().read(parcel$$3));
      InjectionUtil.setField(MessagingConversation.class, messagingConversation$$4, "readAt", parcel$$3.readLong());
      InjectionUtil.setField(MessagingConversation.class, messagingConversation$$4, "users", new RealmListParceler().read(parcel$$3));
      InjectionUtil.setField(MessagingConversation.class, messagingConversation$$4, "updatedAt", parcel$$3.readLong());
      // Recorded under the parcel's index so later references to this conversation resolve to this
      // instance.
      identityMap$$2.put(index$$2, messagingConversation$$4);
      return messagingConversation$$4;
    }
  }

}
