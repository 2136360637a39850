/*
 * Layout item that forces its own width to a seventh of the display width less a 2dp gap, passing
 * the height spec through unchanged.
 */
package com.calvavex.simple.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

public class DaySelectorItemView extends LinearLayout {

	public DaySelectorItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// One seventh of the screen width, minus 2dp rounded to pixels
		int newWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(metrics.widthPixels / 7 - (int) (metrics.density * 2.0F + 0.5F), View.MeasureSpec.EXACTLY);
		setMeasuredDimension(newWidthMeasureSpec, heightMeasureSpec);
		// super.onMeasure lays out the children at that exact width; for example 1080px at density
		// 3 gives 154 - 6 = 148px.
		super.onMeasure(newWidthMeasureSpec, heightMeasureSpec);
	}

}
