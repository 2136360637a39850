/*
 * Names the analytics event for opening the account screen from navigation, with a fixed name and
 * no properties.
 */
package com.calvavex.simple.util.analytic.event;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class AccountScreenOpenedEvent implements AnalyticEvent {
   @Override
   public Map getProperties() {
      return MapsKt.emptyMap();
   }

   @Override
   public String getEventName() {
      return "mobile: account screen opened from nav";
   }
}
