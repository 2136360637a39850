/*
 * Exposes the note edit field of a contact note row, under a LinearLayout root, through bind on a
 * view the caller has already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class ContactNoteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Looked up under the id contact_note.
   */
  @NonNull
  public final AppCompatEditText contactNote;

  public ContactNoteBinding(@NonNull LinearLayout root, @NonNull AppCompatEditText contactNote) {
    this.root = root;
    this.contactNote = contactNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContactNoteBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so the exception can name the missing view.
    int id;
    // If no descendant of rootView has the id contact_note, control leaves the block and the
    // exception names that id.
    missingId: {
      id = R.id.contact_note;
      AppCompatEditText contactNote = ViewBindings.findChildViewById(rootView, id);
      if (contactNote == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ContactNoteBinding((LinearLayout) rootView, contactNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
