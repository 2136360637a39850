/*
 * Click handler that an AllDayAppointmentsInWeekView attaches to each day header icon. On click it
 * reads the date from the icon's DayHeaderDrawable and forwards it to the owner's
 * OnDayClickListener. It does nothing when the drawable is another type or no listener is set.
 */
package com.calvavex.simple.module.calendar;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.core.common.ui.calendar.DayHeaderDrawable;
import app.core.common.ui.calendar.OnDayClickListener;

final class DayIconClickListener implements View.OnClickListener {
   private final ImageView icon;
   private final AllDayAppointmentsInWeekView owner;

   public DayIconClickListener(ImageView icon, AllDayAppointmentsInWeekView owner) {
      this.icon = icon;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      // The drawable is fetched at click time, so a date changed through setDate is the one
      // reported.
      Drawable drawable = this.icon.getDrawable();
      if(drawable instanceof DayHeaderDrawable) {
         OnDayClickListener listener = this.owner.getOnDayClickListener();
         if(listener != null) {
            listener.onDayClick(((DayHeaderDrawable)drawable).getDate());
         }
      }

   }
}
