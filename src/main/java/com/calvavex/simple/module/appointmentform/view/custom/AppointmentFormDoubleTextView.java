/*
 * Builds a row with a left icon, left text, right text or hint, and a right arrow, inflated into
 * this LinearLayout and configured from XML attributes. Every constructor leads to the
 * three-argument one, which calls initAttributes, so the layout is inflated before any child
 * lookup. Child views are reached through _$_findCachedViewById, which keeps findViewById results
 * in _$_findViewCache. setLeftText and setRightText replace the attribute text at runtime.
 */
package com.calvavex.simple.module.appointmentform.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calvavex.simple.R;

import java.util.HashMap;

public final class AppointmentFormDoubleTextView extends LinearLayout {
   /**
    * Created lazily on the first lookup; maps view ids to the child views found for them.
    */
   public HashMap _$_findViewCache;

   public AppointmentFormDoubleTextView(Context context) {
      // Without an AttributeSet no XML values are read, so initAttributes uses its defaults: arrow
      // shown, left icon shown, texts left unset.
      this(context, (AttributeSet)null);
   }

   public final void initAttributes(Context context, AttributeSet attrs) {
      // Inflation must come before the lookups below, and attaching to this adds the layout's
      // children directly to this view.
      LayoutInflater.from(context).inflate(R.layout.appointment_form_double_text_view, this);
      TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AppointmentFormDoubleTextView, 0, 0);

      try {
         // Resource ids read as 0 when absent, which the > 0 checks below use to skip unset texts;
         // the left image, by contrast, is set unconditionally.
         int resDrawableId = a.getResourceId(0, 0);
         AppCompatImageView leftDrawable = (AppCompatImageView)this._$_findCachedViewById(R.id.drawable_left);
         leftDrawable.setImageResource(resDrawableId);
         int leftText = a.getResourceId(2, 0);
         if (leftText > 0) {
            AppCompatTextView leftTextView = (AppCompatTextView)this._$_findCachedViewById(R.id.left_text);
            leftTextView.setText(leftText);
         }

         int rightText = a.getResourceId(5, 0);
         if (rightText > 0) {
            AppCompatTextView rightTextView = (AppCompatTextView)this._$_findCachedViewById(R.id.right_text);
            rightTextView.setText(rightText);
         }

         int textHint = a.getResourceId(4, 0);
         if (textHint > 0) {
            AppCompatTextView rightTextView = (AppCompatTextView)this._$_findCachedViewById(R.id.right_text);
            rightTextView.setHint(textHint);
         }

         // Defaults to true, so the arrow shows unless disabled; INVISIBLE keeps the arrow's space
         // in the row, unlike GONE.
         boolean showArrow = a.getBoolean(3, true);
         AppCompatImageView rightArrow;
         if (showArrow) {
            rightArrow = (AppCompatImageView)this._$_findCachedViewById(R.id.right_arrow);
            rightArrow.setVisibility(View.VISIBLE);
         } else {
            rightArrow = (AppCompatImageView)this._$_findCachedViewById(R.id.right_arrow);
            rightArrow.setVisibility(View.INVISIBLE);
         }

         // Defaults to false, so the icon shows unless removed; GONE, unlike INVISIBLE, also frees
         // the icon's space.
         boolean removeIcon = a.getBoolean(1, false);
         AppCompatImageView leftIcon;
         if (removeIcon) {
            leftIcon = (AppCompatImageView)this._$_findCachedViewById(R.id.drawable_left);
            leftIcon.setVisibility(View.GONE);
         } else {
            leftIcon = (AppCompatImageView)this._$_findCachedViewById(R.id.drawable_left);
            leftIcon.setVisibility(View.VISIBLE);
         }
      } finally {
         // In finally so the TypedArray is recycled even if a lookup or setter throws.
         a.recycle();
      }
   }

   public final void setLeftText(String text) {
      AppCompatTextView leftTextView = (AppCompatTextView)this._$_findCachedViewById(R.id.left_text);
      leftTextView.setText((CharSequence)text);
   }

   /**
    * Any hint set from the attributes shows while this text is empty, for example after passing
    * null or an empty string.
    */
   public final void setRightText(String text) {
      AppCompatTextView rightTextView = (AppCompatTextView)this._$_findCachedViewById(R.id.right_text);
      rightTextView.setText((CharSequence)text);
   }

   public AppointmentFormDoubleTextView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public AppointmentFormDoubleTextView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.initAttributes(context, attrs);
   }

   // Looks up child views once and keeps them by id.
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      // A null result is also stored, but since get then returns null again, an id absent from the
      // inflated layout is looked up afresh and returns null on every call.
      if (view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }
}
