/*
 * Holds typed references to the ten child views of the camera layout: preview texture, capture,
 * confirm, cancel and close image buttons, card outline image, guideline, preview group with its
 * image, and top label. Both inflate overloads finish in bind, and bind can also be called with an
 * existing root. bind looks the children up in a fixed order and either returns an instance with
 * every field set or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;
import com.calvavex.simple.module.clientinsurance.editinsurance.camera.view.AutoFitTextureView;

public final class CardsCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AutoFitTextureView cameraPreviewView;

  @NonNull
  public final AppCompatImageView cancelPhotoButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView confirmPhotoButton;

  @NonNull
  public final AppCompatImageView fakeCardView;

  @NonNull
  public final Guideline guideline;

  /**
   * This is a ConstraintLayout helper, so setting its visibility changes every view it references
   * together.
   */
  @NonNull
  public final Group photoPreviewGroup;

  @NonNull
  public final AppCompatImageView photoPreviewImageView;

  @NonNull
  public final AppCompatImageView takePhotoButton;

  @NonNull
  public final AppCompatTextView topLabel;

  /**
   * Stores the views as given without checking them; only the bind path guarantees that each one
   * was actually found under the root.
   */
  public CardsCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoFitTextureView cameraPreviewView,
      @NonNull AppCompatImageView cancelPhotoButton, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView confirmPhotoButton, @NonNull AppCompatImageView fakeCardView,
      @NonNull Guideline guideline, @NonNull Group photoPreviewGroup,
      @NonNull AppCompatImageView photoPreviewImageView,
      @NonNull AppCompatImageView takePhotoButton, @NonNull AppCompatTextView topLabel) {
    this.rootView = rootView;
    this.cameraPreviewView = cameraPreviewView;
    this.cancelPhotoButton = cancelPhotoButton;
    this.closeButton = closeButton;
    this.confirmPhotoButton = confirmPhotoButton;
    this.fakeCardView = fakeCardView;
    this.guideline = guideline;
    this.photoPreviewGroup = photoPreviewGroup;
    this.photoPreviewImageView = photoPreviewImageView;
    this.takePhotoButton = takePhotoButton;
    this.topLabel = topLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardsCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to resolve the root's layout_ attributes
    // against, so the layout file's root layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardsCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root rather than parent. A non-null parent still supplies the layout params, and bind
    // receives the correct root.
    View root = inflater.inflate(R.layout.activity_cards_camera, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardsCameraBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cameraPreviewView;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id; the null check turns that into a break.
      AutoFitTextureView cameraPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewView == null) {
        break missingId;
      }

      id = R.id.cancelPhotoButton;
      AppCompatImageView cancelPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelPhotoButton == null) {
        break missingId;
      }

      // Example: if the layout lacked closeButton, id would stay R.id.closeButton, the break would
      // skip the remaining seven lookups, and the exception would name closeButton.
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmPhotoButton;
      AppCompatImageView confirmPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmPhotoButton == null) {
        break missingId;
      }

      id = R.id.fakeCardView;
      AppCompatImageView fakeCardView = ViewBindings.findChildViewById(rootView, id);
      if (fakeCardView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.photoPreviewGroup;
      Group photoPreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (photoPreviewGroup == null) {
        break missingId;
      }

      id = R.id.photoPreviewImageView;
      AppCompatImageView photoPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoPreviewImageView == null) {
        break missingId;
      }

      id = R.id.takePhotoButton;
      AppCompatImageView takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.topLabel;
      AppCompatTextView topLabel = ViewBindings.findChildViewById(rootView, id);
      if (topLabel == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new CardsCameraBinding((ConstraintLayout) rootView, cameraPreviewView,
          cancelPhotoButton, closeButton, confirmPhotoButton, fakeCardView, guideline,
          photoPreviewGroup, photoPreviewImageView, takePhotoButton, topLabel);
    }
    // id still holds the id that failed; getResourceName expands it into the full resource name
    // used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
