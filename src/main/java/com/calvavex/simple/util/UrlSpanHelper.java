/*
 * Restyles existing links in a TextView: each URLSpan already in its text is swapped for a
 * RobotoBoldUrlSpan over the same range and URL, and the rebuilt text is set back even when no
 * links are found.
 */
package com.calvavex.simple.util;

import android.text.SpannableString;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

public abstract class UrlSpanHelper extends Linkify {

	public static void replaceUrlSpans(TextView textView) {
		CharSequence text = textView.getText();
		SpannableString spannableString = new SpannableString(text);
		URLSpan[] spans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
		for (URLSpan span : spans) {
			// Start and end are read before removeSpan, because after removal the span no longer
			// has a position in the text.
			int start = spannableString.getSpanStart(span);
			int end = spannableString.getSpanEnd(span);
			spannableString.removeSpan(span);
			RobotoBoldUrlSpan spanEx = new RobotoBoldUrlSpan(textView.getContext(), span.getURL());
			spannableString.setSpan(spanEx, start, end, 0);
		}
		textView.setText(spannableString);
	}
}
