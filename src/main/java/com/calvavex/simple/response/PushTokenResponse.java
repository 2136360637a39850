/*
 * Mutable holder for a push registration record with two timestamps and three strings, each a
 * public field that also has a getter and setter.
 */
package com.calvavex.simple.response;

import java.util.Date;

public final class PushTokenResponse {
   /**
    * There is no constructor and no check, so each field stays null until a setter or a direct
    * write assigns it, and readers must allow for null dates and strings.
    */
   public Date createdAt;
   public String devicenumber;
   public String name;
   public String pushRegistartionNumber;
   public Date updatedAt;

   public final Date getCreatedAt() {
      return this.createdAt;
   }

   public final String getDevicenumber() {
      return this.devicenumber;
   }

   public final String getName() {
      return this.name;
   }

   public final String getPushRegistartionNumber() {
      return this.pushRegistartionNumber;
   }

   public final Date getUpdatedAt() {
      return this.updatedAt;
   }

   public final void setCreatedAt(Date createdAt) {
      this.createdAt = createdAt;
   }

   public final void setDevicenumber(String devicenumber) {
      this.devicenumber = devicenumber;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setPushRegistartionNumber(String pushRegistartionNumber) {
      this.pushRegistartionNumber = pushRegistartionNumber;
   }

   public final void setUpdatedAt(Date updatedAt) {
      this.updatedAt = updatedAt;
   }
}
