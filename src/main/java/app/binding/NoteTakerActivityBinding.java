/*
 * Binds the note-taker activity layout: a main action button, an audio visualizer, a secondary
 * action text, a timer, and a toolbar wrapped in a nested ToolbarAppBarBinding. inflate creates
 * the tree and hands the root to bind. bind resolves the children in order and builds the nested
 * toolbar binding last. Any missing view stops binding with an exception that names it. The
 * activity is expected to use getRoot as its content view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calvavex.simple.R;
import com.calvavex.simple.module.appointment.AudioVisualizerView;

public final class NoteTakerActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton noteAction;

  @NonNull
  public final AudioVisualizerView audioVisualizer;

  @NonNull
  public final TextView secondaryAction;

  @NonNull
  public final TextView timer;

  @NonNull
  public final ToolbarAppBarBinding toolbar;

  public NoteTakerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton noteAction, @NonNull AudioVisualizerView audioVisualizer,
      @NonNull TextView secondaryAction, @NonNull TextView timer,
      @NonNull ToolbarAppBarBinding toolbar) {
    this.rootView = rootView;
    this.noteAction = noteAction;
    this.audioVisualizer = audioVisualizer;
    this.secondaryAction = secondaryAction;
    this.timer = timer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteTakerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: nothing is attached, and the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteTakerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notetaker, parent, false);
    // parent must be non-null here, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteTakerActivityBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports the first absent view. For example, a
    // missing timer yields noteTakerTimer, and the toolbar is never searched.
    missingId: {
      id = R.id.noteTakerAction;
      MaterialButton noteAction = ViewBindings.findChildViewById(rootView, id);
      if (noteAction == null) {
        break missingId;
      }

      id = R.id.noteTakerAudioVisualizer;
      AudioVisualizerView audioVisualizer = ViewBindings.findChildViewById(rootView, id);
      if (audioVisualizer == null) {
        break missingId;
      }

      id = R.id.noteTakerSecondaryAction;
      TextView secondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction == null) {
        break missingId;
      }

      id = R.id.noteTakerTimer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // The toolbar include is fetched as a plain View and only then converted. Its nested bind
      // therefore runs after all other views have been found.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarAppBarBinding binding_toolbar = ToolbarAppBarBinding.bind(toolbar);

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new NoteTakerActivityBinding((ConstraintLayout) rootView, noteAction, audioVisualizer,
          secondaryAction, timer, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, not the integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
