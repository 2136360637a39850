/*
 * Lets a ClientFormDemographicInfoBundle cross a Parcel. It follows the same identity scheme as
 * the address bundle, but writes the nested holder through
 * ClientFormDemographicInfoHolder$$Parcelable rather than as a serialized value. The same a
 * instance is passed down to the holder's write and read, so the bundle and its holder share one
 * identity map within each parcel operation. writeToParcel and CREATOR each start a fresh map, and
 * read must consume values in the order write produced them.
 */
package com.calvavex.simple.module.clientformdemographincinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvavex.simple.module.clientform.model.viewmodel.ClientFormDemographicInfoHolder;
import com.calvavex.simple.module.clientform.model.viewmodel.ClientFormDemographicInfoHolder$$Parcelable;

import org.parceler.ParcelerRuntimeException;

import p.d.a;
import p.d.b;
import p.d.d_2;

public class ClientFormDemographicInfoBundle$$Parcelable
    implements Parcelable, d_2<ClientFormDemographicInfoBundle> {
  public ClientFormDemographicInfoBundle clientFormDemographicInfoBundle$$0;

  public ClientFormDemographicInfoBundle$$Parcelable(
      ClientFormDemographicInfoBundle clientFormDemographicInfoBundle$$2) {
    clientFormDemographicInfoBundle$$0 = clientFormDemographicInfoBundle$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    ClientFormDemographicInfoBundle$$Parcelable.write(clientFormDemographicInfoBundle$$0, parcel$$0, flags, new a());
  }

  /**
   * When c returns -1, the int from e is written, followed by the holder's own parcel data;
   * otherwise only the int from c is written.
   */
  public static void write(
      ClientFormDemographicInfoBundle clientFormDemographicInfoBundle$$1, Parcel parcel$$1, int flags$$0,
      a identityMap$$0) {
    int identity$$0 = identityMap$$0.c(clientFormDemographicInfoBundle$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.e(clientFormDemographicInfoBundle$$1));
      // Passing identityMap$$0 through keeps the holder's identity records in the same map as the
      // bundle's.
      ClientFormDemographicInfoHolder$$Parcelable.write(b.a(ClientFormDemographicInfoHolder.class,ClientFormDemographicInfoBundle.class, clientFormDemographicInfoBundle$$1, "clientFormDemographicInfoHolder"), parcel$$1, flags$$0, identityMap$$0);
    }
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written.
    return 0;
  }

  @Override
  public ClientFormDemographicInfoBundle getParcel() {
    return clientFormDemographicInfoBundle$$0;
  }

  public static final Parcelable.Creator<ClientFormDemographicInfoBundle$$Parcelable> CREATOR = new Parcelable.Creator<ClientFormDemographicInfoBundle$$Parcelable>() {
    @Override
    public ClientFormDemographicInfoBundle$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new ClientFormDemographicInfoBundle$$Parcelable(ClientFormDemographicInfoBundle$$Parcelable.read(parcel$$3, new a()));
    }

    @Override
    public ClientFormDemographicInfoBundle$$Parcelable[] newArray(int size) {
      return new ClientFormDemographicInfoBundle$$Parcelable[size];
    }
  };

  /**
   * Mirrors write: it reads one int and either returns an already-recorded instance or reads the
   * holder and builds a new bundle.
   */
  public static ClientFormDemographicInfoBundle read(Parcel parcel$$4, a identityMap$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (identityMap$$1.a(identity$$1)) {
      if (identityMap$$1.d(identity$$1)) {
        // Thrown when a and d are both true for this identity, and deserialization cannot
        // continue.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ClientFormDemographicInfoBundle) identityMap$$1.b(identity$$1);
    }
    // The holder is read only after g is taken, using the same map; the finished bundle is then
    // stored under both the reservation and the read identity.
    int reservation$$0 = identityMap$$1.g();
    ClientFormDemographicInfoHolder clientFormDemographicInfoHolder$$1 = ClientFormDemographicInfoHolder$$Parcelable.read(parcel$$4, identityMap$$1);
    ClientFormDemographicInfoBundle clientFormDemographicInfoBundle$$3 = new ClientFormDemographicInfoBundle(clientFormDemographicInfoHolder$$1);
    identityMap$$1.f(reservation$$0, clientFormDemographicInfoBundle$$3);
    identityMap$$1.f(identity$$1, clientFormDemographicInfoBundle$$3);
    return clientFormDemographicInfoBundle$$3;
  }

}
