/*
 * Gives typed access to the note-signing screen under a FrameLayout root. It holds text views for
 * the name, license, add-license prompt, description, lock explanation and signature, a sign
 * button, and an included toolbar kept as its own nested binding. inflate builds the screen and
 * passes the root to bind, which resolves the views by id in a fixed order. If a view is absent,
 * bind throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class SignNoteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView addLicense;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView license;

  @NonNull
  public final AppCompatTextView lockExplanation;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatButton signButton;

  @NonNull
  public final AppCompatTextView signature;

  /**
   * A nested ToolbarAppBarBinding rather than a view; the toolbar's children are reached through
   * its fields.
   */
  @NonNull
  public final ToolbarAppBarBinding toolbar;

  public SignNoteBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView addLicense,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView license,
      @NonNull AppCompatTextView lockExplanation, @NonNull AppCompatTextView name,
      @NonNull AppCompatButton signButton, @NonNull AppCompatTextView signature,
      @NonNull ToolbarAppBarBinding toolbar) {
    this.rootView = rootView;
    this.addLicense = addLicense;
    this.description = description;
    this.license = license;
    this.lockExplanation = lockExplanation;
    this.name = name;
    this.signButton = signButton;
    this.signature = signature;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static SignNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent takes effect only through the addView below, because the inflater itself
    // never attaches; with attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.activity_sign_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_license;
      AppCompatTextView addLicense = ViewBindings.findChildViewById(rootView, id);
      if (addLicense == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.license;
      AppCompatTextView license = ViewBindings.findChildViewById(rootView, id);
      if (license == null) {
        break missingId;
      }

      id = R.id.lockExplanation;
      AppCompatTextView lockExplanation = ViewBindings.findChildViewById(rootView, id);
      if (lockExplanation == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.signButton;
      AppCompatButton signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.signature;
      AppCompatTextView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      // The toolbar is found under the toolbarLayout id, not an id matching its field name, and it
      // is looked up last, so a missing toolbar is reported only when every text view and the
      // button are present.
      id = R.id.toolbarLayout;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's child views are resolved inside ToolbarAppBarBinding.bind, and its result,
      // not the raw view, goes to the constructor.
      ToolbarAppBarBinding binding_toolbar = ToolbarAppBarBinding.bind(toolbar);

      return new SignNoteBinding((FrameLayout) rootView, addLicense, description, license,
          lockExplanation, name, signButton, signature, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
