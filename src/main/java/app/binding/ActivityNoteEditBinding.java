/*
 * Binds the note editing screen: an edit text, five small insert buttons, a button row, and a
 * nested toolbar binding. Callers either inflate the layout, which then calls bind, or pass an
 * already inflated root straight to bind. bind looks up each required child in a fixed order and
 * throws on the first one that is absent, naming its resource id. The root ConstraintLayout is
 * exposed twice, as rootView and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class ActivityNoteEditBinding implements ViewBinding {
    public final AppCompatButton apostropheButton;
    public final AppCompatButton atButton;
    /**
     * This is the same object as rootView, because bind casts the root instead of searching for
     * it.
     */
    public final ConstraintLayout contentLayout;
    public final AppCompatEditText noteEditText;
    public final AppCompatButton numButton;
    public final ConstraintLayout rootView;
    public final AppCompatButton starButton;
    public final LinearLayout starterPlanButtons;
    /**
     * A separate binding over the included toolbar view, built by ToolbarAppBarBinding.bind from
     * the child found under R.id.toolbarLayout.
     */
    public final ToolbarAppBarBinding toolbar;
    public final AppCompatButton underscoreButton;

    public ActivityNoteEditBinding(ConstraintLayout rootView2, AppCompatButton apostropheButton2, AppCompatButton atButton2, AppCompatEditText noteEditText2, AppCompatButton numButton2, ConstraintLayout contentLayout2, AppCompatButton starButton2, LinearLayout starterPlanButtons2, ToolbarAppBarBinding toolbar2, AppCompatButton underscoreButton2) {
        this.rootView = rootView2;
        this.apostropheButton = apostropheButton2;
        this.atButton = atButton2;
        this.noteEditText = noteEditText2;
        this.numButton = numButton2;
        this.contentLayout = contentLayout2;
        this.starButton = starButton2;
        this.starterPlanButtons = starterPlanButtons2;
        this.toolbar = toolbar2;
        this.underscoreButton = underscoreButton2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout parameters from a
     * container.
     */
    public static ActivityNoteEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only for layout parameters, with attaching off, so the
     * call returns the layout root rather than the parent. It is then added by hand only when
     * asked, so parent must be non-null whenever attachToParent is true.
     */
    public static ActivityNoteEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_note_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The id variable is reassigned just before each lookup, so when a check fails it still holds
     * the id that was missing. For example, if noteEditText is absent, id equals R.id.noteEditText
     * when the throw is reached.
     */
    public static ActivityNoteEditBinding bind(View rootView2) {
        int id = R.id.apostropheButton;
        AppCompatButton apostropheButton2 = (AppCompatButton) ViewBindings.findChildViewById(rootView2, R.id.apostropheButton);
        if (apostropheButton2 != null) {
            id = R.id.atButton;
            AppCompatButton atButton2 = (AppCompatButton) ViewBindings.findChildViewById(rootView2, R.id.atButton);
            if (atButton2 != null) {
                id = R.id.noteEditText;
                AppCompatEditText noteEditText2 = (AppCompatEditText) ViewBindings.findChildViewById(rootView2, R.id.noteEditText);
                if (noteEditText2 != null) {
                    id = R.id.numButton;
                    AppCompatButton numButton2 = (AppCompatButton) ViewBindings.findChildViewById(rootView2, R.id.numButton);
                    if (numButton2 != null) {
                        // The root itself is never returned by a child lookup, so the content
                        // layout is taken by casting the root rather than by looking it up.
                        ConstraintLayout contentLayout2 = (ConstraintLayout) rootView2;
                        id = R.id.starButton;
                        AppCompatButton starButton2 = (AppCompatButton) ViewBindings.findChildViewById(rootView2, R.id.starButton);
                        if (starButton2 != null) {
                            id = R.id.starterPlanButtons;
                            LinearLayout starterPlanButtons2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.starterPlanButtons);
                            if (starterPlanButtons2 != null) {
                                id = R.id.toolbarLayout;
                                // The toolbar is found as a plain View and bound separately. Only
                                // this outer null check guards it here; the child ids inside the
                                // toolbar are resolved by ToolbarAppBarBinding.bind.
                                View toolbar2 = ViewBindings.findChildViewById(rootView2, R.id.toolbarLayout);
                                if (toolbar2 != null) {
                                    ToolbarAppBarBinding toolbar3 = ToolbarAppBarBinding.bind(toolbar2);
                                    id = R.id.underscoreButton;
                                    AppCompatButton underscoreButton2 = (AppCompatButton) ViewBindings.findChildViewById(rootView2, R.id.underscoreButton);
                                    if (underscoreButton2 != null) {
                                        // The root is passed twice, first as rootView and again as
                                        // contentLayout.
                                        return new ActivityNoteEditBinding(contentLayout2, apostropheButton2, atButton2, noteEditText2, numButton2, contentLayout2, starButton2, starterPlanButtons2, toolbar3, underscoreButton2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null. getResourceName turns the tracked id into
        // its package, type and entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
