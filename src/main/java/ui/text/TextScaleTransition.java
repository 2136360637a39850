/*
 * Animates a TextView's scale between two transition states. Both capture hooks record the view's
 * scaleX under one key. p then builds a ValueAnimator that writes each value to scaleX and scaleY
 * together, running from the start scale to the end scale. No animator is made when either state
 * is missing, when either view is not a TextView, or when the two scales match.
 */
package ui.text;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;

import java.util.Map;

import transition.CapturedValues;

public class TextScaleTransition extends Transition {
  public TextScaleTransition() { }
  private void captureValues(CapturedValues transitionValues) {
    View view = transitionValues.view;
    if (view instanceof TextView) {
      TextView textview = (TextView)view;
      // Only scaleX is recorded, and the animator writes that one value to both axes.
      transitionValues.values.put("android:textscale:scale", Float.valueOf(textview.getScaleX()));
    }
  }
  @Override
  public void i(CapturedValues transitionValues) { captureValues(transitionValues); }
  @Override
  public void l(CapturedValues transitionValues) { captureValues(transitionValues); }
  @Override
  public Animator p(ViewGroup sceneRoot, CapturedValues startValues, CapturedValues endValues) {
    if ((startValues==null) || (endValues==null) || !(startValues.view instanceof TextView)) return null;
    View view = endValues.view;
    if ((view instanceof TextView)) {
      TextView v = (TextView)view;
      Map startVals = startValues.values;
      Map endVals  = endValues.values;
      // A missing entry counts as scale 1, so a view captured without the key animates from or to
      // normal size.
      float startSize = ((startVals.get("android:textscale:scale")!=null)
          ? (Float)startVals.get("android:textscale:scale")
          : (float)1);
      float endSize = ((endVals.get("android:textscale:scale")!=null)
          ? (Float)endVals.get("android:textscale:scale") : (float)1);
      // Exact float comparison; equal scales return null, meaning no animator for this view.
      if (startSize==endSize) return null;
      final TextView textView = v;
      // Example: a start of 1.0 and an end of 1.5 give updates that move both scales from 1.0 to
      // 1.5.
      ValueAnimator aImg = ValueAnimator.ofFloat(new float[]{startSize, endSize});
      ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
        public void onAnimationUpdate(ValueAnimator animation) {
          float animatedValue = (float)((Float)animation.getAnimatedValue());
          textView.setScaleX(animatedValue);
          textView.setScaleY(animatedValue);
        }
      };
      aImg.addUpdateListener(listener);
      // Returned unstarted, with no duration set here.
      return aImg;
    }
    return null;
  }
}
