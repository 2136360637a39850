/*
 * Names the event for starting a security checkup, with a fixed name and an empty property map.
 */
package com.calvavex.simple.util.analytic.event;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class SecurityCheckupEvent implements AnalyticEvent {
   @Override
   public Map getProperties() {
      return MapsKt.emptyMap();
   }

   @Override
   public String getEventName() {
      return "mobile: security checkup initiated";
   }
}
