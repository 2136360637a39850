/*
 * Event for the app being opened, carrying one property that says whether the user was logged in.
 */
package com.calvavex.simple.util.analytic.event;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AppOpenedEvent implements AnalyticEvent {
   public final boolean loggedIn;

   @Override
   public String getEventName() {
      return "mobile: open app";
   }

   @Override
   public HashMap getProperties() {
      // The flag is sent as the text "true" or "false" under the "Logged In" key.
      return MapsKt.hashMapOf(new Pair<>("Logged In", String.valueOf(this.loggedIn)));
   }

   public AppOpenedEvent(boolean loggedIn) {
      this.loggedIn = loggedIn;
   }
}
