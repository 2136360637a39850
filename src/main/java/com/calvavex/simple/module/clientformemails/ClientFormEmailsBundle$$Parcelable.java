/*
 * Carries a ClientFormEmailsBundle through an Android Parcel by writing and reading its four
 * properties in a fixed order. CREATOR and writeToParcel each start a new `a` and pass it to the
 * static write and read, which callers can also use directly with a shared identityMap. write
 * emits an int from identityMap first, and read consumes that same int first, then the holder,
 * type name and two flags in the same order.
 */
package com.calvavex.simple.module.clientformemails;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvavex.simple.module.clientform.model.viewmodel.ThisType;
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder;

import org.parceler.ParcelerRuntimeException;

import p.d.a;
import p.d.b;
import p.d.d_2;

public class ClientFormEmailsBundle$$Parcelable implements Parcelable, d_2<ClientFormEmailsBundle> {
   public ClientFormEmailsBundle clientFormEmailsBundle$$0;
   public static final Creator<ClientFormEmailsBundle$$Parcelable> CREATOR = new Creator<ClientFormEmailsBundle$$Parcelable>() {
      public ClientFormEmailsBundle$$Parcelable createFromParcel(Parcel parcel) {
         return new ClientFormEmailsBundle$$Parcelable(ClientFormEmailsBundle$$Parcelable.read(parcel, new a()));
      }

      public ClientFormEmailsBundle$$Parcelable[] newArray(int size) {
         return new ClientFormEmailsBundle$$Parcelable[size];
      }
   };

   public ClientFormEmailsBundle$$Parcelable(ClientFormEmailsBundle bundle) {
      this.clientFormEmailsBundle$$0 = bundle;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      write(this.clientFormEmailsBundle$$0, parcel, flags, new a());
   }

   public static void write(ClientFormEmailsBundle bundle, Parcel parcel, int flags, a identityMap) {
      // Any result other than -1 is written alone in place of the fields, and read sends that int
      // down its early branch.
      int existingIdentity = identityMap.c(bundle);
      if(existingIdentity != -1) {
         parcel.writeInt(existingIdentity);
      } else {
         parcel.writeInt(identityMap.e(bundle));

         // The names passed to b.a match the field names of ClientFormEmailsBundle. The holder
         // travels as a Java-serialized object.
         parcel.writeSerializable(b.a(EmailGroupHolder.class, ClientFormEmailsBundle.class, bundle, "emailGroupHolder"));
         ThisType clientType = b.a(ThisType.class, ClientFormEmailsBundle.class, bundle, "clientType");
         // The enum travels as its name, or as a null string. A name that read cannot match makes
         // Enum.valueOf throw IllegalArgumentException.
         parcel.writeString(clientType == null?null:clientType.name());
         // Each flag takes a whole int, 1 or 0, and read treats only 1 as true.
         parcel.writeInt(b.a(Boolean.TYPE, ClientFormEmailsBundle.class, bundle, "isIntake").booleanValue()?1:0);
         parcel.writeInt(b.a(Boolean.TYPE, ClientFormEmailsBundle.class, bundle, "isParentClient").booleanValue()?1:0);
      }

   }

   public static ClientFormEmailsBundle read(Parcel parcel, a identityMap) {
      int identity = parcel.readInt();
      // For an int already known to identityMap, the ParcelerRuntimeException fires when
      // identityMap.d reports it. Otherwise the earlier instance comes back from identityMap.b.
      if(identityMap.a(identity)) {
         if(identityMap.d(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
         } else {
            return (ClientFormEmailsBundle)identityMap.b(identity);
         }
      } else {
         // The bundle is stored with f under both this int and the parcel's identity once every
         // field has been read.
         int reservation = identityMap.g();
         EmailGroupHolder emailGroupHolder = (EmailGroupHolder)parcel.readSerializable();
         String clientTypeName = parcel.readString();
         ThisType clientType = clientTypeName == null?null:Enum.valueOf(ThisType.class, clientTypeName);
         boolean isIntake = parcel.readInt() == 1;
         boolean isParentClient = parcel.readInt() == 1;
          ClientFormEmailsBundle bundle = new ClientFormEmailsBundle(emailGroupHolder, clientType, isIntake, isParentClient);
         identityMap.f(reservation, bundle);
         identityMap.f(identity, bundle);
         return bundle;
      }
   }

   public int describeContents() {
      return 0;
   }

   public ClientFormEmailsBundle getParcel() {
      return this.clientFormEmailsBundle$$0;
   }
}
