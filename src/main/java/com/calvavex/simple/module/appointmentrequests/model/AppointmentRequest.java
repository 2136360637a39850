/*
 * Defines an appointment request stored with Realm and also parsed from JSON, where the key "id"
 * fills appointmentRequestId. Each public getter and setter goes through a realmGet$/realmSet$
 * pair, so a Realm proxy subclass can redirect access to the database while a plain instance uses
 * its own fields. recipientIds starts as an empty RealmList.
 */
package com.calvavex.simple.module.appointmentrequests.model;

import com.google.gson.annotations.SerializedName;

import g.e.b2;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class AppointmentRequest extends RealmObject implements b2 {
   @SerializedName("id")
   public int appointmentRequestId;
   public int appointmentId;
   public RealmList<Integer> recipientIds;
   /**
    * Nullable, unlike the int ids; AppointmentRequest$$Parcelable writes a presence flag for it.
    */
   public Integer requesterId;

   public final int getAppointmentRequestId() {
      return this.realmGet$appointmentRequestId();
   }

   public final void setAppointmentRequestId(int appointmentRequestId) {
      this.realmSet$appointmentRequestId(appointmentRequestId);
   }

   public final int getAppointmentId() {
      return this.realmGet$appointmentId();
   }

   public final void setAppointmentId(int appointmentId) {
      this.realmSet$appointmentId(appointmentId);
   }

   public final RealmList<Integer> getRecipientIds() {
      return this.realmGet$recipientIds();
   }

   public final void setRecipientIds(RealmList<Integer> recipientIds) {
      this.realmSet$recipientIds(recipientIds);
   }

   public final Integer getRequesterId() {
      return this.realmGet$requesterId();
   }

   public final void setRequesterId(Integer requesterId) {
      this.realmSet$requesterId(requesterId);
   }

   public int realmGet$appointmentId() {
      return this.appointmentId;
   }

   public int realmGet$appointmentRequestId() {
      return this.appointmentRequestId;
   }

   public RealmList realmGet$recipientIds() {
      return this.recipientIds;
   }

   public Integer realmGet$requesterId() {
      return this.requesterId;
   }

   public void realmSet$appointmentId(int appointmentId) {
      this.appointmentId = appointmentId;
   }

   public void realmSet$appointmentRequestId(int appointmentRequestId) {
      this.appointmentRequestId = appointmentRequestId;
   }

   public void realmSet$recipientIds(RealmList recipientIds) {
      this.recipientIds = recipientIds;
   }

   public void realmSet$requesterId(Integer requesterId) {
      this.requesterId = requesterId;
   }

   public AppointmentRequest() {
      // Only a Realm proxy instance takes this branch, attaching its Realm context before the list
      // is assigned below.
      if (this instanceof RealmObjectProxy) {
         ((RealmObjectProxy)this).realm$injectObjectContext();
      }

      // Assigned through the setter so a proxy subclass can intercept this assignment too.
      this.realmSet$recipientIds(new RealmList());
   }
}
