/*
 * Binds a bottom sheet row that has already been inflated; its root is a ConstraintLayout holding
 * a radio button, a text input and the input's wrapper. There is no inflate method here, so the
 * caller inflates the layout and passes the root to bind. bind looks up the three children in a
 * fixed order and then builds the binding. The root is stored twice, as rootView and as
 * bottomSheetLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvavex.simple.R;

/**
 * Binding for a bottom sheet row with a radio button and a custom text input.
 */
public final class BottomSheetCustomTextBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * This is the same object as rootView: bind casts the root once and stores it in both fields.
     */
    @NonNull public final ConstraintLayout bottomSheetLayout;

    @NonNull public final AppCompatRadioButton bottomSheetText;

    @NonNull public final TextInputEditText customTextInput;

    @NonNull public final TextInputLayout customTextWrapper;

    public BottomSheetCustomTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomSheetLayout,
            @NonNull AppCompatRadioButton bottomSheetText,
            @NonNull TextInputEditText customTextInput,
            @NonNull TextInputLayout customTextWrapper) {
        this.rootView = rootView;
        this.bottomSheetLayout = bottomSheetLayout;
        this.bottomSheetText = bottomSheetText;
        this.customTextInput = customTextInput;
        this.customTextWrapper = customTextWrapper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetCustomTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException even when every child is present.
            ConstraintLayout bottomSheetLayout = (ConstraintLayout) rootView;

            // The lookups run in order: the radio button, then the input, then its wrapper. The
            // first one that is absent is the ID reported.
            id = R.id.bottom_sheet_text;
            AppCompatRadioButton bottomSheetText = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetText == null) {
                break missingId;
            }

            id = R.id.inputCustomText;
            TextInputEditText customTextInput = ViewBindings.findChildViewById(rootView, id);
            if (customTextInput == null) {
                break missingId;
            }

            id = R.id.inputCustomTextWrapper;
            TextInputLayout customTextWrapper = ViewBindings.findChildViewById(rootView, id);
            if (customTextWrapper == null) {
                break missingId;
            }

            return new BottomSheetCustomTextBinding((ConstraintLayout) rootView, bottomSheetLayout,
                    bottomSheetText, customTextInput, customTextWrapper);
        }
        // This line is reached only through a break, so id still holds the ID searched last, which
        // is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
