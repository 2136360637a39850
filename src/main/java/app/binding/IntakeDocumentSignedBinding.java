/*
 * Binds an already inflated view holding a switch, a title and a subtitle under a LinearLayout
 * root. There is no inflate method, so callers build the view themselves and pass its root to
 * bind. bind finds the switch, the subtitle and the title by id and returns the binding, or throws
 * naming the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

import org.jetbrains.annotations.NotNull;

public final class IntakeDocumentSignedBinding implements ViewBinding {
  @NotNull
  public final LinearLayout root;

  @NotNull
  public final SwitchCompat intakeDocumentSignedSwitcher;

  @NotNull
  public final AppCompatTextView intakeDocumentSubTitle;

  @NotNull
  public final AppCompatTextView intakeDocumentTitle;

  public IntakeDocumentSignedBinding(@NotNull LinearLayout root,
      @NotNull SwitchCompat intakeDocumentSignedSwitcher,
      @NotNull AppCompatTextView intakeDocumentSubTitle,
      @NotNull AppCompatTextView intakeDocumentTitle) {
    this.root = root;
    this.intakeDocumentSignedSwitcher = intakeDocumentSignedSwitcher;
    this.intakeDocumentSubTitle = intakeDocumentSubTitle;
    this.intakeDocumentTitle = intakeDocumentTitle;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * rootView must be the layout's LinearLayout root, since the final cast requires that type and
   * the ids are searched beneath it.
   */
  @NotNull
  public static IntakeDocumentSignedBinding bind(@NotNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The switch is checked first, then the subtitle, then the title, and the first null decides
      // which id the exception names.
      id = R.id.intake_document_signed_switcher;
      SwitchCompat intakeDocumentSignedSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (intakeDocumentSignedSwitcher == null) {
        break missingId;
      }

      id = R.id.intake_document_sub_title;
      AppCompatTextView intakeDocumentSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (intakeDocumentSubTitle == null) {
        break missingId;
      }

      id = R.id.intake_document_title;
      AppCompatTextView intakeDocumentTitle = ViewBindings.findChildViewById(rootView, id);
      if (intakeDocumentTitle == null) {
        break missingId;
      }

      // All three lookups have succeeded by this point, so every field of the returned binding is
      // non-null, as its annotation states.
      return new IntakeDocumentSignedBinding((LinearLayout) rootView, intakeDocumentSignedSwitcher,
          intakeDocumentSubTitle, intakeDocumentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
