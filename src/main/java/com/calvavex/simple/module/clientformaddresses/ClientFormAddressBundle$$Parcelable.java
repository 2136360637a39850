/*
 * Lets a ClientFormAddressBundle cross a Parcel. writeToParcel hands the bundle to the static
 * write with a fresh a instance, and CREATOR.createFromParcel calls the static read with another
 * fresh one, then wraps the result. write emits an int identity and, on the branch where c yields
 * -1, also the bundle's addressGroupHolder as a Java-serialized value. read consumes the same int
 * and value in the same order and rebuilds the bundle through its one-argument constructor, so the
 * two methods must change together.
 */
package com.calvavex.simple.module.clientformaddresses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import p.d.a;
import p.d.b;
import p.d.d_2;

public class ClientFormAddressBundle$$Parcelable
    implements Parcelable, d_2<ClientFormAddressBundle> {
  public ClientFormAddressBundle clientFormAddressBundle$$0;

  public ClientFormAddressBundle$$Parcelable(ClientFormAddressBundle clientFormAddressBundle$$2) {
    clientFormAddressBundle$$0 = clientFormAddressBundle$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    ClientFormAddressBundle$$Parcelable.write(clientFormAddressBundle$$0, parcel$$0, flags, new a());
  }

  /**
   * When c returns anything but -1, only that int is written and no holder follows.
   */
  public static void write(ClientFormAddressBundle clientFormAddressBundle$$1, Parcel parcel$$1, int flags$$0, a identityMap$$0) {
    int identity$$0 = identityMap$$0.c(clientFormAddressBundle$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.e(clientFormAddressBundle$$1));
      // writeSerializable needs AddressGroupHolder to be serializable; read casts
      // readSerializable's result back to that type.
      parcel$$1.writeSerializable(b.a(com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder.class,ClientFormAddressBundle.class, clientFormAddressBundle$$1, "addressGroupHolder"));
    }
  }

  @Override
  public int describeContents() {
    // Returns 0 because the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public ClientFormAddressBundle getParcel() {
    return clientFormAddressBundle$$0;
  }

  public static final Parcelable.Creator<ClientFormAddressBundle$$Parcelable> CREATOR = new Parcelable.Creator<ClientFormAddressBundle$$Parcelable>() {
    @Override
    public ClientFormAddressBundle$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new ClientFormAddressBundle$$Parcelable(ClientFormAddressBundle$$Parcelable.read(parcel$$3, new a()));
    }

    @Override
    public ClientFormAddressBundle$$Parcelable[] newArray(int size) {
      return new ClientFormAddressBundle$$Parcelable[size];
    }
  };

  /**
   * Reads the int first, exactly as write wrote it, before deciding whether a holder value
   * follows.
   */
  public static ClientFormAddressBundle read(Parcel parcel$$4, a identityMap$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (identityMap$$1.a(identity$$1)) {
      if (identityMap$$1.d(identity$$1)) {
        // Thrown when both a and d are true for the read identity, which stops deserialization.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ClientFormAddressBundle) identityMap$$1.b(identity$$1);
    }
    // The g value is taken before the holder is read, and the new bundle is stored under it and
    // under the read identity.
    int reservation$$0 = identityMap$$1.g();
    com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder addressGroupHolder$$1 = (com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder) parcel$$4.readSerializable();
    ClientFormAddressBundle clientFormAddressBundle$$3 = new ClientFormAddressBundle(addressGroupHolder$$1);
    identityMap$$1.f(reservation$$0, clientFormAddressBundle$$3);
    identityMap$$1.f(identity$$1, clientFormAddressBundle$$3);
    return clientFormAddressBundle$$3;
  }

}
