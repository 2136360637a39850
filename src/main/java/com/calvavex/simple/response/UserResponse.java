/*
 * Mutable holder that pairs a success flag with a nested Device and a nested User. Device carries
 * an authentication token string, and User carries an id, names, email and username. Every field
 * is public and also has a getter and setter.
 */
package com.calvavex.simple.response;

public final class UserResponse {
   /**
    * device and user are null until assigned, so getDevice().getAuthenticationToken() needs a null
    * check on device first.
    */
   public Device device;
   /**
    * success is a primitive boolean, so an instance whose flag was never set reads false, not
    * null.
    */
   public boolean success;
   public User user;

   public final Device getDevice() {
      return this.device;
   }

   public final boolean getSuccess() {
      return this.success;
   }

   public final User getUser() {
      return this.user;
   }

   public final void setDevice(Device device) {
      this.device = device;
   }

   public final void setSuccess(boolean success) {
      this.success = success;
   }

   public final void setUser(User user) {
      this.user = user;
   }

   public static final class Device {
      public String authenticationToken;

      public final String getAuthenticationToken() {
         return this.authenticationToken;
      }

      public final void setAuthenticationToken(String authenticationToken) {
         this.authenticationToken = authenticationToken;
      }
   }

   public static final class User {
      public String email;
      public String firstName;
      /**
       * id defaults to 0 when never set, while the four String fields default to null.
       */
      public int id;
      public String lastName;
      public String username;

      public final String getEmail() {
         return this.email;
      }

      public final String getFirstName() {
         return this.firstName;
      }

      public final int getId() {
         return this.id;
      }

      public final String getLastName() {
         return this.lastName;
      }

      public final String getUsername() {
         return this.username;
      }

      public final void setEmail(String email) {
         this.email = email;
      }

      public final void setFirstName(String firstName) {
         this.firstName = firstName;
      }

      public final void setId(int id) {
         this.id = id;
      }

      public final void setLastName(String lastName) {
         this.lastName = lastName;
      }

      public final void setUsername(String username) {
         this.username = username;
      }
   }
}
