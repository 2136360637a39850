/*
 * Draws a week strip of eight equal columns: an empty leading column plus seven day columns
 * starting at date. The seven day header icons sit in the top row, and any further children are
 * stacked beneath them as full-width all-day rows. onFinishInflate finds the header icons and
 * gives each a DayHeaderDrawable and a click handler. onMeasure sizes the children at their
 * natural size and sums the height, and onLayout derives dayWidth and the real divider width from
 * the actual width and places everything. onDraw then uses those values to shade today's column
 * and paint the dividers, while setDate relabels the headers and redraws.
 */
package com.calvavex.simple.module.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.calvavex.simple.R;

import app.core.common.ui.calendar.DayHeaderDrawable;
import app.core.common.ui.calendar.OnDayClickListener;

import j.p.u_2;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.IntIterator;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public final class AllDayAppointmentsInWeekView extends ViewGroup {
   /**
    * Width in pixels of each of the eight columns; it stays zero until the first onLayout, and
    * onDraw relies on that value.
    */
   public int dayWidth;
   /**
    * Shared by the today highlight and the dividers: its colour is switched between the two uses,
    * and onLayout resets its stroke width to the spread-out divider width.
    */
   public final Paint dividerPaint = new Paint(1);
   /**
    * Nominal divider width from resources, used only to size the columns; the gap actually drawn
    * is recomputed in onLayout.
    */
   public final float dividerWidth;
   public final int todayBackgroundColor;
   public final int horizontalPadding;
   /**
    * Both fields read the same dimension: the offset truncates and the size rounds. The offset
    * sits above the headers, and the size is extra height added when there is exactly one child.
    */
   public final int headerPaddingOffset;
   public final int headerPaddingSize;
   /**
    * The seven header icons in column order, filled once by onFinishInflate; the icon at index i
    * shows date plus i days.
    */
   public final ArrayList<ImageView> dayViews;
   public final int dividerColor = ContextCompat.getColor(this.getContext(), R.color.day_time_divider);
   public final int allDayItemMargin;
   public OnDayClickListener onDayClickListener;
   /**
    * First day of the shown week; it defaults to today and is changed only through setDate.
    */
   public LocalDate date;

   public AllDayAppointmentsInWeekView(Context context) {
      super(context);
      Context viewContext = this.getContext();
      viewContext.getResources().getDimensionPixelOffset(R.dimen.day_view_item_vertical_padding);
      viewContext = this.getContext();
      viewContext.getResources().getDimensionPixelOffset(R.dimen.day_view_item_horizontal_padding);
      viewContext = this.getContext();
      this.allDayItemMargin = viewContext.getResources().getDimensionPixelOffset(R.dimen.day_view_all_day_item_margin);
      this.dividerWidth = viewContext.getResources().getDimension(R.dimen.calendar_cell_dividers_width);
      this.todayBackgroundColor = ContextCompat.getColor(this.getContext(), R.color.calendar_highlight_today_bg);
      ContextCompat.getColor(this.getContext(), R.color.event_background);
      this.dayViews = new ArrayList<>(7);
      viewContext = this.getContext();
      this.horizontalPadding = viewContext.getResources().getDimensionPixelOffset(R.dimen.week_view_day_horizontal_padding);
      viewContext = this.getContext();
      this.headerPaddingOffset = viewContext.getResources().getDimensionPixelOffset(R.dimen.day_view_header_padding_vertical);
      viewContext = this.getContext();
      this.headerPaddingSize = viewContext.getResources().getDimensionPixelSize(R.dimen.day_view_header_padding_vertical);
      LocalDate today = LocalDate.now();
      this.date = today;
      this.dividerPaint.setColor(this.dividerColor);
      this.dividerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.dividerPaint.setStrokeWidth(this.dividerWidth);
      // A ViewGroup skips onDraw by default, which would lose the today highlight and the
      // dividers.
      this.setWillNotDraw(false);
      // Padding is cleared because onLayout positions children from the view's edges and ignores
      // padding.
      this.setPadding(0, 0, 0, 0);
   }

   public AllDayAppointmentsInWeekView(Context context, AttributeSet attrs) {
      super(context, attrs);
      Context viewContext = this.getContext();
      viewContext.getResources().getDimensionPixelOffset(R.dimen.day_view_item_vertical_padding);
      viewContext = this.getContext();
      viewContext.getResources().getDimensionPixelOffset(R.dimen.day_view_item_horizontal_padding);
      viewContext = this.getContext();
      this.allDayItemMargin = viewContext.getResources().getDimensionPixelOffset(R.dimen.day_view_all_day_item_margin);
      this.dividerWidth = viewContext.getResources().getDimension(R.dimen.calendar_cell_dividers_width);
      this.todayBackgroundColor = ContextCompat.getColor(this.getContext(), R.color.calendar_highlight_today_bg);
      ContextCompat.getColor(this.getContext(), R.color.event_background);
      this.dayViews = new ArrayList<>(7);
      viewContext = this.getContext();
      this.horizontalPadding = viewContext.getResources().getDimensionPixelOffset(R.dimen.week_view_day_horizontal_padding);
      viewContext = this.getContext();
      this.headerPaddingOffset = viewContext.getResources().getDimensionPixelOffset(R.dimen.day_view_header_padding_vertical);
      viewContext = this.getContext();
      this.headerPaddingSize = viewContext.getResources().getDimensionPixelSize(R.dimen.day_view_header_padding_vertical);
      LocalDate today = LocalDate.now();
      this.date = today;
      this.dividerPaint.setColor(this.dividerColor);
      this.dividerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.dividerPaint.setStrokeWidth(this.dividerWidth);
      this.setWillNotDraw(false);
      this.setPadding(0, 0, 0, 0);
   }

   public AllDayAppointmentsInWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Context viewContext = this.getContext();
      viewContext.getResources().getDimensionPixelOffset(R.dimen.day_view_item_vertical_padding);
      viewContext = this.getContext();
      viewContext.getResources().getDimensionPixelOffset(R.dimen.day_view_item_horizontal_padding);
      viewContext = this.getContext();
      this.allDayItemMargin = viewContext.getResources().getDimensionPixelOffset(R.dimen.day_view_all_day_item_margin);
      this.dividerWidth = viewContext.getResources().getDimension(R.dimen.calendar_cell_dividers_width);
      this.todayBackgroundColor = ContextCompat.getColor(this.getContext(), R.color.calendar_highlight_today_bg);
      ContextCompat.getColor(this.getContext(), R.color.event_background);
      this.dayViews = new ArrayList<>(7);
      viewContext = this.getContext();
      this.horizontalPadding = viewContext.getResources().getDimensionPixelOffset(R.dimen.week_view_day_horizontal_padding);
      viewContext = this.getContext();
      this.headerPaddingOffset = viewContext.getResources().getDimensionPixelOffset(R.dimen.day_view_header_padding_vertical);
      viewContext = this.getContext();
      this.headerPaddingSize = viewContext.getResources().getDimensionPixelSize(R.dimen.day_view_header_padding_vertical);
      LocalDate today = LocalDate.now();
      this.date = today;
      this.dividerPaint.setColor(this.dividerColor);
      this.dividerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.dividerPaint.setStrokeWidth(this.dividerWidth);
      this.setWillNotDraw(false);
      this.setPadding(0, 0, 0, 0);
   }

   public final LocalDate getDate() {
      return this.date;
   }

   public final OnDayClickListener getOnDayClickListener() {
      return this.onDayClickListener;
   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Offset of today from the first shown day; for example, date on a Monday and today a
      // Wednesday gives 2.
      Days daysSinceStart = Days.daysBetween(this.date, LocalDate.now());
      int dayIndex = daysSinceStart.getDays();
      // Only a today inside the seven shown days is shaded, in column dayIndex+1 because column 0
      // is the empty one. With dayWidth 98 and a stroke of about 2.29, dayIndex 2 starts at about
      // 300.86.
      if(dayIndex >= 0 && 6 >= dayIndex) {
         float columnWidth = (float)this.dayWidth;
         float strokeWidth = this.dividerPaint.getStrokeWidth();
         float todayLeft = (columnWidth + strokeWidth) * (float)(dayIndex + 1);
         this.dividerPaint.setColor(this.todayBackgroundColor);
         canvas.drawRect(todayLeft, 0.0F, todayLeft + (float)this.dayWidth, (float)this.getHeight(), this.dividerPaint);
      }

      // Restore the divider colour, since the highlight above replaced it on the shared paint.
      this.dividerPaint.setColor(this.dividerColor);
      // Vertical dividers between the day columns
      float dividerX = (float)this.dayWidth;
      float step = this.dividerPaint.getStrokeWidth();

      // Divider centres fall at k*(dayWidth+stroke) for k = 1, 2, ... while they stay below the
      // width. The first pass adds only the stroke to dayWidth, and later passes add a full column
      // plus stroke. At width 800 this draws seven dividers, from about 100.3 up to 702, and stops
      // at about 802.3.
      while(true) {
         dividerX += step;
         if(!(dividerX < (float)this.getWidth())) {
            return;
         }
         canvas.drawRect(dividerX - this.dividerPaint.getStrokeWidth() / (float)2, 0.0F, dividerX + this.dividerPaint.getStrokeWidth() / (float)2, (float)this.getHeight(), this.dividerPaint);
         step = (float)this.dayWidth + this.dividerPaint.getStrokeWidth();
      }
   }

   @Override
   public void onFinishInflate() {
      super.onFinishInflate();
      // The layout must contain all seven header ids; a missing one leaves null in the list, and
      // setImageDrawable below then throws.
      this.dayViews.add(this.findViewById(R.id.week_view_header_day1));
      this.dayViews.add(this.findViewById(R.id.week_view_header_day2));
      this.dayViews.add(this.findViewById(R.id.week_view_header_day3));
      this.dayViews.add(this.findViewById(R.id.week_view_header_day4));
      this.dayViews.add(this.findViewById(R.id.week_view_header_day5));
      this.dayViews.add(this.findViewById(R.id.week_view_header_day6));
      this.dayViews.add(this.findViewById(R.id.week_view_header_day7));
      Iterator<ImageView> iterator = this.dayViews.iterator();

      int index;
      for(index = 0; iterator.hasNext(); ) {
         ImageView dayView = iterator.next();
         int nextIndex = index + 1;
         Context viewContext = this.getContext();
         // Each icon gets its own drawable labelled date plus its index, so the first icon shows
         // date itself.
         DayHeaderDrawable drawable = new DayHeaderDrawable(viewContext);
         LocalDate dayDate = this.date.plusDays(index);
         drawable.setDate(dayDate);
         dayView.setImageDrawable(drawable);
         // The handler reads the drawable at click time, so it follows later setDate calls.
         dayView.setOnClickListener(new DayIconClickListener(dayView, this));
         index = nextIndex;
      }

   }

   @Override
   public void onLayout(boolean changed, int left, int top, int right, int bottom) {
      // Split the width into eight columns after reserving seven nominal dividers, then spread the
      // rounding leftover into the divider width so eight columns and seven dividers fill the
      // width exactly. For width 800 and a nominal divider of 2: dayWidth = floor(786/8) = 98, and
      // stroke = (800-784)/7 ≈ 2.29.
      this.dayWidth = (int)(float)Math.floor(((float)(right - left) - this.dividerWidth * (float)7) / (float)8);
      this.dividerPaint.setStrokeWidth((float)(right - left - this.dayWidth * 8) / 7.0F);
      int childTop = this.headerPaddingOffset;
      Iterator<ImageView> dayIterator = this.dayViews.iterator();

      for(int index = 0; dayIterator.hasNext(); ) {
         ImageView dayView = dayIterator.next();
         int nextIndex = index + 1;
         // Header k (counted from 1) starts at round(k*(dayWidth+stroke)), which skips column 0.
         // With the numbers above, the first header sits at 100 and the seventh at 702, each
         // shifted right by horizontalPadding.
         int dayLeft = MathKt.roundToInt(((float)this.dayWidth + this.dividerPaint.getStrokeWidth()) * (float)nextIndex);
         dayView.layout(dayLeft + this.horizontalPadding, childTop, dayLeft + this.horizontalPadding + dayView.getMeasuredWidth(), dayView.getMeasuredHeight() + childTop);
         index = nextIndex;
      }

      // Rows start below the first header's measured height plus one margin, since all headers
      // share that top row.
      ImageView firstDayView = this.dayViews.get(0);
      childTop += firstDayView.getMeasuredHeight() + this.allDayItemMargin;
      // Children after the seven day headers are the all-day appointment rows
      Iterator<Integer> childIterator = RangesKt.until(7, this.getChildCount()).iterator();

      while(childIterator.hasNext()) {
         View child = this.getChildAt(((IntIterator)childIterator).nextInt());
         if(child.getVisibility() != 8) {
            int childHeight = child.getMeasuredHeight();
            // The more-events handle moves up one margin into the gap after the previous row and
            // does not advance childTop, which matches the minus-margin that onMeasure charges for
            // it.
            if(child.getId() == R.id.more_events_handle) {
               childTop -= this.allDayItemMargin;
               child.layout(0, childTop, right - left, childHeight + childTop);
            } else {
               child.layout(0, childTop, right - left, childTop + childHeight);
               childTop += childHeight + this.allDayItemMargin;
            }
         }
      }

   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Size 0 with mode 0 is UNSPECIFIED, so headers and rows are measured at their natural size
      // whatever the parent's constraints are.
      int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      Iterator<ImageView> dayIterator = this.dayViews.iterator();

      while(dayIterator.hasNext()) {
         ImageView dayView = dayIterator.next();
         dayView.measure(unspecifiedSpec, unspecifiedSpec);
      }

      ImageView headerView = u_2.W(this.dayViews);
      int height;
      if(headerView != null) {
         height = headerView.getMeasuredHeight();
      } else {
         height = 0;
      }

      // Height is the header offset plus the header height plus one margin. Each visible row then
      // adds its height plus a margin, or minus a margin for the more-events handle, mirroring
      // onLayout.
      height = this.headerPaddingOffset + height + this.allDayItemMargin;
      Iterator<Integer> childIterator = RangesKt.until(7, this.getChildCount()).iterator();

      while(childIterator.hasNext()) {
         View child = this.getChildAt(((IntIterator)childIterator).nextInt());
         if(child.getVisibility() != 8) {
            child.measure(unspecifiedSpec, unspecifiedSpec);
            height += child.getMeasuredHeight();
            if(child.getId() == R.id.more_events_handle) {
               height -= this.allDayItemMargin;
            } else {
               height += this.allDayItemMargin;
            }
         }
      }

      // The height never drops below the minimum height, and extra header padding is added only
      // when the view holds exactly one child; the width comes from the parent's spec via
      // getDefaultSize.
      int measuredHeight = Math.max(this.getMinimumHeight(), height);
      if(this.getChildCount() == 1) {
         measuredHeight += this.headerPaddingSize;
      }

      this.setMeasuredDimension(getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec), measuredHeight);
   }

   /**
    * Relabels each header drawable to value plus its index and schedules a redraw so the today
    * highlight moves. If this is called before onFinishInflate, the header list is empty and only
    * the stored date changes; inflation later labels the headers from it.
    */
   public final void setDate(LocalDate value) {
      this.date = value;
      Iterator<ImageView> iterator = this.dayViews.iterator();

      int index;
      for(index = 0; iterator.hasNext(); ++index) {
         ImageView dayView = iterator.next();
         Drawable drawable = dayView.getDrawable();
         // Icons whose drawable is of another type are skipped, but index still advances, so later
         // icons keep their column offset.
         if(drawable instanceof DayHeaderDrawable) {
            DayHeaderDrawable headerDrawable = (DayHeaderDrawable)drawable;
            LocalDate dayDate = this.date.plusDays(index);
            headerDrawable.setDate(dayDate);
         }
      }

      this.postInvalidate();
   }

   public final void setOnDayClickListener(OnDayClickListener listener) {
      this.onDayClickListener = listener;
   }
}
