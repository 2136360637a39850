/*
 * Event for skipping onboarding, with the screen index built into the event name rather than sent
 * as a property.
 */
package com.calvavex.simple.util.analytic.event;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class OnboardingSkippedEvent implements AnalyticEvent {
   public final int screenIndex;

   @Override
   public Map getProperties() {
      return MapsKt.emptyMap();
   }

   @Override
   public String getEventName() {
      // An index of 2 gives "mobile: onboarding skipped on screen 2".
      return "mobile: onboarding skipped on screen " + this.screenIndex;
   }

   public OnboardingSkippedEvent(int screenIndex) {
      this.screenIndex = screenIndex;
   }
}
