/*
 * Converts a ClientFormNameHolderBundle to and from an Android Parcel. The layout is a leading
 * identity int, then the nested ClientFormNameHolder through its own generated write and read,
 * then the errors as a count followed by one serialized ClientFormError each. The nested calls
 * receive the same identityMap this class uses. CREATOR and writeToParcel create a new `a` for
 * each top-level parcel, and read must mirror write's order exactly.
 */
package com.calvavex.simple.module.clientformnameholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvavex.simple.module.clientform.model.ClientFormError;
import com.calvavex.simple.module.clientform.model.viewmodel.ClientFormNameHolder;
import com.calvavex.simple.module.clientform.model.viewmodel.ClientFormNameHolder$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.ParcelerRuntimeException;

import p.d.a;
import p.d.b;
import p.d.d_2;

public class ClientFormNameHolderBundle$$Parcelable implements Parcelable, d_2<ClientFormNameHolderBundle> {
   public ClientFormNameHolderBundle clientFormNameHolderBundle$$0;
   public static final Creator<ClientFormNameHolderBundle$$Parcelable> CREATOR = new Creator<ClientFormNameHolderBundle$$Parcelable>() {
      public ClientFormNameHolderBundle$$Parcelable createFromParcel(Parcel parcel) {
         return new ClientFormNameHolderBundle$$Parcelable(ClientFormNameHolderBundle$$Parcelable.read(parcel, new a()));
      }

      public ClientFormNameHolderBundle$$Parcelable[] newArray(int size) {
         return new ClientFormNameHolderBundle$$Parcelable[size];
      }
   };

   public ClientFormNameHolderBundle$$Parcelable(ClientFormNameHolderBundle bundle) {
      this.clientFormNameHolderBundle$$0 = bundle;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      write(this.clientFormNameHolderBundle$$0, parcel, flags, new a());
   }

   public static void write(ClientFormNameHolderBundle bundle, Parcel parcel, int flags, a identityMap) {
      // -1 leads to a full write. Any other value is written alone, and read resolves it through
      // identityMap.b.
      int existingIdentity = identityMap.c(bundle);
      if(existingIdentity != -1) {
         parcel.writeInt(existingIdentity);
      } else {
         parcel.writeInt(identityMap.e(bundle));

         // The nested holder goes before the errors, and read calls
         // ClientFormNameHolder$$Parcelable.read at the same point. Moving either call shifts
         // every later read.
         ClientFormNameHolder$$Parcelable.write(b.a(ClientFormNameHolder.class, ClientFormNameHolderBundle.class, bundle, "clientFormNameHolder"), parcel, flags, identityMap);
         // A null list is written as count -1 and read back as null. An empty list writes 0 and
         // reads back as an empty ArrayList. b.b is called again for the size and again for the
         // iterator.
         if(b.b(new b.c_2<>(), ClientFormNameHolderBundle.class, bundle, "errors") == null) {
            parcel.writeInt(-1);
         } else {
            parcel.writeInt(b.b(new b.c_2<>(), ClientFormNameHolderBundle.class, bundle, "errors").size());
            Iterator iterator = b.b(new b.c_2<>(), ClientFormNameHolderBundle.class, bundle, "errors").iterator();

            while(iterator.hasNext()) {
               ClientFormError error = (ClientFormError)iterator.next();
               parcel.writeSerializable(error);
            }
         }

      }
   }

   public static ClientFormNameHolderBundle read(Parcel parcel, a identityMap) {
      int identity = parcel.readInt();
      if(identityMap.a(identity)) {
         // If identityMap.d reports the identity, reading stops with the exception. Otherwise the
         // instance stored earlier is reused.
         if(identityMap.d(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
         } else {
            return (ClientFormNameHolderBundle)identityMap.b(identity);
         }
      } else {
         int reservation = identityMap.g();
         ClientFormNameHolder clientFormNameHolder = ClientFormNameHolder$$Parcelable.read(parcel, identityMap);
          ArrayList<ClientFormError> errors;
         // The count decides the result. For example, 2 reads two serializables into a list
         // presized to 2, 0 gives an empty list, and -1 gives null.
         int errorCount = parcel.readInt();
         if(errorCount < 0) {
            errors = null;
         } else {
            errors = new ArrayList<>(errorCount);

            for(int i = 0; i < errorCount; ++i) {
               ClientFormError error = (ClientFormError)parcel.readSerializable();
               errors.add(error);
            }
         }

          ClientFormNameHolderBundle bundle = new ClientFormNameHolderBundle(clientFormNameHolder, errors);
         // The reserved int from identityMap.g and the parcel identity both end up mapped to the
         // same new bundle.
         identityMap.f(reservation, bundle);
         identityMap.f(identity, bundle);
         return bundle;
      }
   }

   public int describeContents() {
      return 0;
   }

   public ClientFormNameHolderBundle getParcel() {
      return this.clientFormNameHolderBundle$$0;
   }
}
