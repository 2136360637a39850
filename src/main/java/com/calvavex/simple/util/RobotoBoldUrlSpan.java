/*
 * Link span that keeps URLSpan's click handling and link colour but draws its text in the
 * roboto_bold font without an underline.
 */
package com.calvavex.simple.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;

import androidx.core.content.res.ResourcesCompat;

import com.calvavex.simple.R;

public final class RobotoBoldUrlSpan extends URLSpan {
    public Context context;

    public RobotoBoldUrlSpan(Context context, String url) {
        super(url);
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super runs first, so the underline it turns on is switched off below; OR then keeps
        // existing paint flags while adding bit 128.
        super.updateDrawState(ds);
        ds.setTypeface(ResourcesCompat.getFont(this.context, R.font.roboto_bold));
        ds.setUnderlineText(false);
        ds.setFlags(ds.getFlags() | 128);
    }
}
