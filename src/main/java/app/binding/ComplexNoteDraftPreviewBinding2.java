/*
 * Binds a layout whose whole content is one TextView, used as a preview of a complex-note draft,
 * so the binding holds nothing but its root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvavex.simple.R;

public final class ComplexNoteDraftPreviewBinding2 implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ComplexNoteDraftPreviewBinding2(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplexNoteDraftPreviewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false sets the layout params; attaching, if asked, happens by
    // hand, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_complex_note_draft_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplexNoteDraftPreviewBinding2 bind(@NonNull View rootView) {
    // There are no children to look up, so the only check is this null test on the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type than TextView throws ClassCastException here.
    return new ComplexNoteDraftPreviewBinding2((TextView) rootView);
  }
}
