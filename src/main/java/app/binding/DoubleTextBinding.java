/*
 * Binds a row made of a left icon, left text, right text and a right arrow icon, held in a
 * LinearLayout. inflate creates the layout and hands its root to bind. bind checks the four
 * children by id in a fixed order and builds the binding only when all are present; otherwise it
 * throws with the resource name of the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DoubleTextBinding implements ViewBinding {
  @NotNull
  public final LinearLayout root;

  @NotNull
  public final AppCompatImageView drawableLeft;

  @NotNull
  public final AppCompatTextView leftText;

  @NotNull
  public final AppCompatImageView rightArrow;

  @NotNull
  public final AppCompatTextView rightText;

  public DoubleTextBinding(@NotNull LinearLayout root, @NotNull AppCompatImageView drawableLeft,
      @NotNull AppCompatTextView leftText, @NotNull AppCompatImageView rightArrow,
      @NotNull AppCompatTextView rightText) {
    this.root = root;
    this.drawableLeft = drawableLeft;
    this.leftText = leftText;
    this.rightArrow = rightArrow;
    this.rightText = rightText;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return root;
  }

  @NotNull
  public static DoubleTextBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attachment happens separately, so the view passed to
    // bind is the row itself, not the parent.
    View root = inflater.inflate(R.layout.appointment_form_double_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static DoubleTextBinding bind(@NotNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order matters only for error reporting: drawable_left is checked first, so a layout
      // lacking both it and right_text reports drawable_left.
      id = R.id.drawable_left;
      AppCompatImageView drawableLeft = ViewBindings.findChildViewById(rootView, id);
      if (drawableLeft == null) {
        break missingId;
      }

      id = R.id.left_text;
      AppCompatTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      AppCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_text;
      AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      return new DoubleTextBinding((LinearLayout) rootView, drawableLeft, leftText, rightArrow,
          rightText);
    }
    // getResourceName turns the int id into its full resource name, so the message is readable.
    // The NullPointerException type matches the null lookup result that triggered it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
