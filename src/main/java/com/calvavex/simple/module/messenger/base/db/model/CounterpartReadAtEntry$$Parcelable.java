/*
 * Flattens a CounterpartReadAtEntry into an Android Parcel and rebuilds it. Parceler's
 * IdentityCollection records each instance written, so an entry that appears twice in one payload
 * is stored once and read back as the same object. writeToParcel and CREATOR are the platform
 * entry points: each starts a fresh identity map and calls the static write or read. Other
 * wrappers can also call write and read while sharing one map. Fields are copied by name through
 * InjectionUtil, and read must take them from the parcel in exactly the order write puts them in.
 */
package com.calvavex.simple.module.messenger.base.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CounterpartReadAtEntry$$Parcelable
    implements Parcelable, ParcelWrapper<CounterpartReadAtEntry>
{

  /**
   * The wrapped entry: written by writeToParcel and handed back by getParcel.
   */
  public CounterpartReadAtEntry counterpartReadAtEntry$$0;

  public CounterpartReadAtEntry$$Parcelable(CounterpartReadAtEntry counterpartReadAtEntry$$2) {
    counterpartReadAtEntry$$0 = counterpartReadAtEntry$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(counterpartReadAtEntry$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(CounterpartReadAtEntry counterpartReadAtEntry$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
    // getKey returns -1 for an instance not yet written with this identity map.
    int index$$1 = identityMap$$1.getKey(counterpartReadAtEntry$$1);
    if (index$$1 != -1) {
      // For an entry already written, only its index goes out. For example, the second occurrence
      // of the same entry costs one int, and read resolves that int back to the first object.
      parcel$$1.writeInt(index$$1);
    } else {
      index$$1 = identityMap$$1 .put(counterpartReadAtEntry$$1);
      parcel$$1.writeInt(index$$1);
      parcel$$1.writeString((String) InjectionUtil.getField(String.class, CounterpartReadAtEntry.class, counterpartReadAtEntry$$1, "conversationUserId"));
      parcel$$1.writeString((String) InjectionUtil.getField(String.class, CounterpartReadAtEntry.class, counterpartReadAtEntry$$1, "conversationId"));
      // readAt is a primitive long, so getField hands it back boxed and it is unboxed before
      // writing.
      parcel$$1.writeLong(((Long) InjectionUtil.getField(long.class, CounterpartReadAtEntry.class, counterpartReadAtEntry$$1, "readAt")).longValue());
      parcel$$1.writeString((String) InjectionUtil.getField(String.class, CounterpartReadAtEntry.class, counterpartReadAtEntry$$1, "userId"));
    }
  }

  @Override
  public int describeContents() {
    // The flattened data holds no file descriptors or other special objects.
    return 0;
  }

  @Override
  public CounterpartReadAtEntry getParcel() {
    return counterpartReadAtEntry$$0;
  }

  public static final Parcelable.Creator<CounterpartReadAtEntry$$Parcelable> CREATOR = new Parcelable.Creator<CounterpartReadAtEntry$$Parcelable>() {

    @Override
    public CounterpartReadAtEntry$$Parcelable createFromParcel(Parcel parcel$$2) {
      // Because each call starts a new identity map, instances are shared only within this one
      // parcel.
      return new CounterpartReadAtEntry$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public CounterpartReadAtEntry$$Parcelable[] newArray(int size) {
      return new CounterpartReadAtEntry$$Parcelable[size];
    }

  };

  public static CounterpartReadAtEntry read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
    int index$$2 = parcel$$3.readInt();
    // A known index means this object was already rebuilt earlier in the same payload.
    if (identityMap$$2.containsKey(index$$2)) {
      // A reserved index belongs to an object whose rebuilding has not finished. Reading stops
      // with an exception instead of returning a half-built entry.
      if (identityMap$$2 .isReserved(index$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CounterpartReadAtEntry) identityMap$$2.get(index$$2);
    } else {
      // A slot is reserved before any field is read, so nested reads can tell that this object is
      // still under construction.
      int key$$4 = identityMap$$2.reserve();
      CounterpartReadAtEntry counterpartReadAtEntry$$4 = new CounterpartReadAtEntry();
      identityMap$$2.put(key$$4, counterpartReadAtEntry$$4);
      InjectionUtil.setField(CounterpartReadAtEntry.class, counterpartReadAtEntry$$4, "conversationUserId", parcel$$3.readString());
      InjectionUtil.setField(CounterpartReadAtEntry.class, counterpartReadAtEntry$$4, "conversationId", parcel$$3.readString());
      InjectionUtil.setField(CounterpartReadAtEntry.class, counterpartReadAtEntry$$4, "readAt", parcel$$3.readLong());
      InjectionUtil.setField(CounterpartReadAtEntry.class, counterpartReadAtEntry$$4, "userId", parcel$$3.readString());
      // Registers the entry under the index read from the parcel, so later references to that
      // index return this same instance.
      identityMap$$2.put(index$$2, counterpartReadAtEntry$$4);
      return counterpartReadAtEntry$$4;
    }
  }
}
