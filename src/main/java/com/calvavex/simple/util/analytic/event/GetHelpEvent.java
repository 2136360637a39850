/*
 * Single shared event for getting help; its properties come from the default helper, which returns
 * an empty map.
 */
package com.calvavex.simple.util.analytic.event;

import java.util.Map;

public final class GetHelpEvent implements AnalyticEvent {
   public static final GetHelpEvent INSTANCE = new GetHelpEvent();

   @Override
   public Map getProperties() {
      return AnalyticEvent.AnalyticEventDefaults.defaultProperties(this);
   }

   @Override
   public String getEventName() {
      return "mobile: Get Help";
   }
}
