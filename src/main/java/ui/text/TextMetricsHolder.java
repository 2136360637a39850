/*
 * Holds a TextPaint configured from a TextStyle and caches the width and ascent of measured text,
 * remeasuring only while needsMeasure is set. Style changes and font-load callbacks set that flag
 * and notify a DrawableStateCallback held through a WeakReference, so the holder does not keep its
 * owner reachable. getWidth and getHeight measure lazily. The cached pair belongs to whichever
 * text was measured last, because the flag, not the text argument, decides whether to remeasure.
 */
package ui.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import appearance.FontLoadCallback;
import appearance.TextStyle;

import java.lang.ref.WeakReference;

public class TextMetricsHolder {
  public static interface DrawableStateCallback {
    public abstract int[] getState();
    public abstract boolean onStateChange(int[] p0);
    public abstract void onChanged();
  }
  /**
   * The constructor argument 1 is Paint.ANTI_ALIAS_FLAG.
   */
  public final TextPaint paint = new TextPaint(1);
  public final FontLoadCallback fontCallback;
  public TextStyle textAppearance;
  public boolean needsMeasure;
  public float width;
  public float height;
  public WeakReference callbackRef;
  public TextMetricsHolder(DrawableStateCallback cb) {
    // Each font callback marks the sizes stale and tells the owner; a successful load does this
    // only when necessary is false.
    fontCallback = new FontLoadCallback() {
      @Override
      public void onFontLoadFailed(int i) {
        needsMeasure = true;
        DrawableStateCallback cb = (DrawableStateCallback)callbackRef.get();
        if (cb!=null) cb.onChanged();
      }

      @Override
      public void onFontLoaded(Typeface typeface, boolean necessary) {
        if (!necessary) {
          needsMeasure = true;
          DrawableStateCallback cb = (DrawableStateCallback)callbackRef.get();
          if (cb!=null) cb.onChanged();
        }
      }
    };
    needsMeasure = true;
    callbackRef = new WeakReference(null);
    setCallback(cb);
  }
  public final float measureAscent(String text) {
    // Height uses the font's ascent, which depends on the paint alone, not on the characters; null
    // text gives 0.
    return (text==null)? (float)0 : Math.abs(paint.getFontMetrics().ascent);
  }
  public final float measureWidth(CharSequence text) {
    return (text==null)? (float)0 : paint.measureText(text, 0, text.length());
  }
  public TextStyle getTextAppearance() {
    return textAppearance;
  }
  public float getHeight(String text) {
    if (!needsMeasure) return height;
    measure(text);
    return height;
  }
  public TextPaint getPaint() {
    return paint;
  }
  public float getWidth(String text) {
    if (!needsMeasure) return width;
    measure(text);
    return width;
  }
  // Caches width and ascent until the next invalidation
  public final void measure(String text) {
    width = measureWidth(text);
    height = measureAscent(text);
    needsMeasure = false;
  }
  public void setCallback(DrawableStateCallback cb) {
    callbackRef = new WeakReference(cb);
  }
  public void setTextAppearance(TextStyle appearance, Context context) {
    // Reference comparison: passing the same TextStyle again does nothing, even with a different
    // context.
    if (textAppearance!=appearance) {
      textAppearance = appearance;
      if (appearance != null) {
        // The paint takes the owner's drawable state between the measure pass and the draw pass,
        // so the draw pass runs with that state already on the paint.
        appearance.applyMeasureState(context, paint, fontCallback);
        DrawableStateCallback callback = (DrawableStateCallback)callbackRef.get();
        if (callback != null) paint.drawableState = callback.getState();
        appearance.applyDrawState(context, paint, fontCallback);
        needsMeasure = true;
      }
      // This also runs for a null appearance: the owner is notified, but the paint keeps its old
      // styling and needsMeasure keeps its value.
      DrawableStateCallback callback = (DrawableStateCallback)callbackRef.get();
      if (callback != null) {
        callback.onChanged();
        callback.onStateChange(callback.getState());
      }
    }
  }
  /**
   * Same effect as setMeasureFlag.
   */
  public void setNeedsMeasure(boolean b) {
    needsMeasure = b;
  }
  public void setMeasureFlag(boolean b) {
    needsMeasure = b;
  }
  public void refreshFont(Context context) {
    // Needs an earlier non-null setTextAppearance; while textAppearance is null this call throws
    // NullPointerException.
    textAppearance.applyDrawState(context, paint, fontCallback);
  }
  
}
