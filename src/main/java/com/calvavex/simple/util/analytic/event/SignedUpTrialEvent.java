/*
 * Lifecycle event for signing up for a trial account, with one property marking the account as
 * created through the mobile app.
 */
package com.calvavex.simple.util.analytic.event;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class SignedUpTrialEvent implements AnalyticEvent {
   @Override
   public Map getProperties() {
      return MapsKt.mapOf(TuplesKt.to("Created via mobile app", "TRUE"));
   }

   @Override
   public String getEventName() {
      return "lifecycle: Signed up for Trial Account";
   }
}
