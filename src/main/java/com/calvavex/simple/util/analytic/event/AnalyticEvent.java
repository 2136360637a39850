/*
 * Contract for analytic events: each supplies an event name and a property map to send with it,
 * plus static helpers that implementations may call.
 */
package com.calvavex.simple.util.analytic.event;

import java.util.Map;

import kotlin.collections.MapsKt;

public interface AnalyticEvent {
   String getEventName();

   Map getProperties();

   public abstract class AnalyticEventDefaults {
      public static Map defaultProperties(AnalyticEvent event) {
         return MapsKt.emptyMap();
      }

      /**
       * Returns "enabled" for true and "disabled" for false; the result depends only on the flag.
       */
      public static String statusLabel(AnalyticEvent event, boolean enabled) {
         return enabled ? "enabled" : "disabled";
      }
   }
}
