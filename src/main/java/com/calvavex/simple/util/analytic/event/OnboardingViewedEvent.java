/*
 * Names the event for onboarding being fully viewed, with a fixed name and an empty property map.
 */
package com.calvavex.simple.util.analytic.event;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class OnboardingViewedEvent implements AnalyticEvent {
   @Override
   public Map getProperties() {
      return MapsKt.emptyMap();
   }

   @Override
   public String getEventName() {
      return "mobile: onboarding fully viewed";
   }
}
