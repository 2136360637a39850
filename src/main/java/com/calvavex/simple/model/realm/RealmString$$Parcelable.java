/*
 * Wraps a RealmString so it can travel through an Android Parcel under the Parceler ParcelWrapper
 * contract. writeToParcel and CREATOR each create a new a instance and pass it as identityMap to
 * the static write and read methods, which hold the whole format: an int, followed by the
 * RealmString's value string when write takes its else branch.
 */
package com.calvavex.simple.model.realm;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import p.d.a;
import p.d.b;

public class RealmString$$Parcelable
    implements Parcelable, ParcelWrapper<com.calvavex.simple.model.realm.RealmString>
{

  public com.calvavex.simple.model.realm.RealmString realmString$$0;

  public RealmString$$Parcelable(com.calvavex.simple.model.realm.RealmString realmString) {
    realmString$$0 = realmString;
  }

  @SuppressWarnings("unchecked")
  public static com.calvavex.simple.model.realm.RealmString read(Parcel parcel, a identityMap) {
    // The int is always read first and the string only on the else branch, so read must stay in
    // step with what write emitted.
    int identity = parcel .readInt();
    com.calvavex.simple.model.realm.RealmString result;
    if (identityMap .a(identity)) {
      if (identityMap .d(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      result = ((com.calvavex.simple.model.realm.RealmString) identityMap .b(identity));
    } else {
      int reservation = identityMap .g();
      // The instance exists before its string is read and goes to identityMap.f twice: first with
      // the number from g(), then with the identity from the parcel after the string is read.
      result = new com.calvavex.simple.model.realm.RealmString();
      identityMap .f(reservation, result);
      b.c(com.calvavex.simple.model.realm.RealmString.class, result, "value", ((String) parcel .readString()));
      identityMap .f(identity, result);
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  public static void write(com.calvavex.simple.model.realm.RealmString realmString, Parcel parcel, int flags, a identityMap) {
    int identity = identityMap .c(realmString);
    // When c returns -1, the int from e is written followed by the value string; otherwise only
    // the int is written.
    if (identity != (-1)) {
      parcel .writeInt(identity);
    } else {
      parcel .writeInt(identityMap .e(realmString));
      parcel .writeString(((String) b.a(java.lang.String.class, com.calvavex.simple.model.realm.RealmString.class, realmString, "value")));
    }
  }

  public static final Parcelable.Creator<com.calvavex.simple.model.realm.RealmString$$Parcelable> CREATOR = new Parcelable.Creator<com.calvavex.simple.model.realm.RealmString$$Parcelable>() {


    @SuppressWarnings("unchecked")
    @Override
    public com.calvavex.simple.model.realm.RealmString$$Parcelable createFromParcel(Parcel parcel) {
      return new com.calvavex.simple.model.realm.RealmString$$Parcelable(read(parcel, new a()));
    }

    @Override
    public com.calvavex.simple.model.realm.RealmString$$Parcelable[] newArray(int size) {
      return new com.calvavex.simple.model.realm.RealmString$$Parcelable[size] ;
    }

  }
  ;

  @Override
  public int describeContents() {
    // 0 declares no file descriptors or other special objects in the marshalled form.
    return  0;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(realmString$$0, parcel, flags, new a());
  }

  @SuppressWarnings("unchecked")
  @Override
  public com.calvavex.simple.model.realm.RealmString getParcel() {
    return realmString$$0;
  }

}
