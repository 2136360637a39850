/*
 * Writes an AppointmentRequest to an Android Parcel and rebuilds it, reading and setting fields
 * through InjectionUtil, with CREATOR driving reads and writeToParcel driving writes. An
 * IdentityCollection tracks instances within one pass, so a repeated instance is sent as a key
 * rather than again in full. The order in write must match read exactly: identity key,
 * recipientIds, requesterId presence flag and value, appointmentId, appointmentRequestId.
 */
package com.calvavex.simple.module.appointmentrequests.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvavex.simple.parceler.RealmListParceler;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AppointmentRequest$$Parcelable implements Parcelable, ParcelWrapper<AppointmentRequest> {
   /**
    * The wrapped request, returned by getParcel.
    */
   public AppointmentRequest appointmentRequest$$0;
   public static final Creator<AppointmentRequest$$Parcelable> CREATOR = new Creator() {
      public AppointmentRequest$$Parcelable createFromParcel(Parcel parcel) {
         // A fresh IdentityCollection per top-level read, so keys only resolve within this one
         // parcel.
         return new AppointmentRequest$$Parcelable(AppointmentRequest$$Parcelable.read(parcel, new IdentityCollection()));
      }

      public AppointmentRequest$$Parcelable[] newArray(int size) {
         return new AppointmentRequest$$Parcelable[size];
      }
   };

   public AppointmentRequest$$Parcelable(AppointmentRequest realmPcl) {
      this.appointmentRequest$$0 = realmPcl;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      // Mirrors createFromParcel by starting a fresh IdentityCollection.
      write((AppointmentRequest)this.appointmentRequest$$0, parcel, flags, new IdentityCollection());
   }

   // An already written instance is written only as its identity key.
   public static void write(AppointmentRequest realmPcl, Parcel parcel, int flags, IdentityCollection identity) {
      // A value of -1 means this instance has not been written yet in this pass.
      int identity$$0 = identity.getKey(realmPcl);
      if (identity$$0 != -1) {
         parcel.writeInt(identity$$0);
      } else {
         // put assigns the key that read later uses to register the instance; for example, a
         // request written twice costs only one int the second time.
         parcel.writeInt(identity.put(realmPcl));
         (new RealmListParceler()).toParcel(InjectionUtil.getField(new InjectionUtil.GenericType<>(), AppointmentRequest.class, realmPcl, "recipientIds"), parcel);
         // The nullable Integer gets a flag: -1 for null, or 1 followed by the value in the next
         // int.
         if (InjectionUtil.getField(Integer.class, AppointmentRequest.class, realmPcl, "requesterId") == null) {
            parcel.writeInt(-1);
         } else {
            parcel.writeInt(1);
            parcel.writeInt((Integer)InjectionUtil.getField(Integer.class, AppointmentRequest.class, realmPcl, "requesterId"));
         }

         // Primitive int fields, written without a flag.
         parcel.writeInt((Integer)InjectionUtil.getField(Integer.TYPE, AppointmentRequest.class, realmPcl, "appointmentId"));
         parcel.writeInt((Integer)InjectionUtil.getField(Integer.TYPE, AppointmentRequest.class, realmPcl, "appointmentRequestId"));
      }

   }

   public int describeContents() {
      return 0;
   }

   public AppointmentRequest getParcel() {
      return this.appointmentRequest$$0;
   }

   // Reserves an identity slot while reading so that instance loops are detected.
   public static AppointmentRequest read(Parcel parcel, IdentityCollection identity) {
      // Either a key already seen in this parcel or a new key whose full field data follows.
      int setIdentity$$0 = parcel.readInt();
      if (identity.containsKey(setIdentity$$0)) {
         // A reserved key means that instance is still being built, so reaching it again would be
         // a loop.
         if (identity.isReserved(setIdentity$$0)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
         } else {
            return (AppointmentRequest)identity.get(setIdentity$$0);
         }
      } else {
         // The placeholder is registered before any field is read, so nested reads of this same
         // instance are detected.
         int reservation$$0 = identity.reserve();
         AppointmentRequest realmPcl = new AppointmentRequest();
         identity.put(reservation$$0, realmPcl);
         InjectionUtil.setField(AppointmentRequest.class, realmPcl, "recipientIds", (new RealmListParceler()).fromParcel(parcel));
         Integer requesterId = null;
         // Compared with >= 0 against the writer's 1/-1 flag, so 1 reads a following value and -1
         // leaves requesterId null.
         if (parcel.readInt() >= 0) {
            requesterId = parcel.readInt();
         }

         InjectionUtil.setField(AppointmentRequest.class, realmPcl, "requesterId", requesterId);
         InjectionUtil.setField(AppointmentRequest.class, realmPcl, "appointmentId", parcel.readInt());
         InjectionUtil.setField(AppointmentRequest.class, realmPcl, "appointmentRequestId", parcel.readInt());
         // Registers the instance under the written key so later references to that key return
         // this same object.
         identity.put(setIdentity$$0, realmPcl);
         return realmPcl;
      }
   }
}
