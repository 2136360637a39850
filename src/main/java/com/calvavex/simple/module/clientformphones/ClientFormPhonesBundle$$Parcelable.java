/*
 * Moves a ClientFormPhonesBundle through an Android Parcel. It writes an identity int, followed,
 * when identityMap.c returns -1, by the phone group holder as a serializable and the client type
 * as its enum name. write and read are static so enclosing parcelables can pass their own
 * identityMap, while CREATOR and writeToParcel each create a new one. read must take values in the
 * order write emitted them.
 */
package com.calvavex.simple.module.clientformphones;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvavex.simple.module.clientform.model.viewmodel.ThisType;
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder;

import org.parceler.ParcelerRuntimeException;

import p.d.a;
import p.d.b;
import p.d.d_2;

public class ClientFormPhonesBundle$$Parcelable implements Parcelable, d_2<ClientFormPhonesBundle> {
   public ClientFormPhonesBundle clientFormPhonesBundle$$0;
   public static final Creator<ClientFormPhonesBundle$$Parcelable> CREATOR = new Creator<ClientFormPhonesBundle$$Parcelable>() {
      public ClientFormPhonesBundle$$Parcelable createFromParcel(Parcel parcel) {
         return new ClientFormPhonesBundle$$Parcelable(ClientFormPhonesBundle$$Parcelable.read(parcel, new a()));
      }

      public ClientFormPhonesBundle$$Parcelable[] newArray(int size) {
         return new ClientFormPhonesBundle$$Parcelable[size];
      }
   };

   public ClientFormPhonesBundle$$Parcelable(ClientFormPhonesBundle bundle) {
      this.clientFormPhonesBundle$$0 = bundle;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      write(this.clientFormPhonesBundle$$0, parcel, flags, new a());
   }

   public static void write(ClientFormPhonesBundle bundle, Parcel parcel, int flags, a identityMap) {
      // Only -1 leads to writing the two fields. Any other value is written by itself.
      int existingIdentity = identityMap.c(bundle);
      if(existingIdentity != -1) {
         parcel.writeInt(existingIdentity);
      } else {
         parcel.writeInt(identityMap.e(bundle));

         // The names passed to b.a match the field names of ClientFormPhonesBundle.
         parcel.writeSerializable(b.a(PhoneGroupHolder.class, ClientFormPhonesBundle.class, bundle, "phonesHolder"));
         ThisType clientType = b.a(ThisType.class, ClientFormPhonesBundle.class, bundle, "clientType");
         parcel.writeString(clientType == null?null:clientType.name());
      }

   }

   public static ClientFormPhonesBundle read(Parcel parcel, a identityMap) {
      int identity = parcel.readInt();
      // A known identity returns the stored instance from identityMap.b, unless identityMap.d
      // flags it and reading stops with ParcelerRuntimeException.
      if(identityMap.a(identity)) {
         if(identityMap.d(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
         } else {
            return (ClientFormPhonesBundle)identityMap.b(identity);
         }
      } else {
         int reservation = identityMap.g();
         PhoneGroupHolder phonesHolder = (PhoneGroupHolder)parcel.readSerializable();
         String clientTypeName = parcel.readString();
         // A null name yields null, which then reaches the constructor's i_2.d check. An unknown
         // name makes Enum.valueOf throw.
         ThisType clientType = clientTypeName == null?null:Enum.valueOf(ThisType.class, clientTypeName);
          ClientFormPhonesBundle bundle = new ClientFormPhonesBundle(phonesHolder, clientType);
         identityMap.f(reservation, bundle);
         identityMap.f(identity, bundle);
         return bundle;
      }
   }

   public int describeContents() {
      return 0;
   }

   public ClientFormPhonesBundle getParcel() {
      return this.clientFormPhonesBundle$$0;
   }
}
