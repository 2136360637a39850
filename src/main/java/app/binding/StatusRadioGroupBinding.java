/*
 * Gives typed access to a RadioGroup with two radio buttons, active and prospective. bind locates
 * both buttons under the root, casts the root to RadioGroup and returns the binding, or throws
 * naming the first button not found.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class StatusRadioGroupBinding implements ViewBinding {
    @NonNull
    public final RadioGroup rootView;

    @NonNull
    public final AppCompatRadioButton buttonActive;

    @NonNull
    public final AppCompatRadioButton buttonProspective;

    public StatusRadioGroupBinding(@NonNull RadioGroup rootView,
            @NonNull AppCompatRadioButton buttonActive,
            @NonNull AppCompatRadioButton buttonProspective) {
        this.rootView = rootView;
        this.buttonActive = buttonActive;
        this.buttonProspective = buttonProspective;
    }

    @Override
    @NonNull
    public RadioGroup getRoot() {
        return rootView;
    }

    /**
     * The buttons are searched among all of the group's descendants, not only its direct children,
     * so buttons nested in an inner layout still bind. A root that is not a RadioGroup fails with
     * ClassCastException at the constructor call, after both lookups have succeeded.
     */
    @NonNull
    public static StatusRadioGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonActive;
            AppCompatRadioButton buttonActive = ViewBindings.findChildViewById(rootView, id);
            if (buttonActive == null) {
                break missingId;
            }

            id = R.id.buttonProspective;
            AppCompatRadioButton buttonProspective = ViewBindings.findChildViewById(rootView, id);
            if (buttonProspective == null) {
                break missingId;
            }

            return new StatusRadioGroupBinding((RadioGroup) rootView, buttonActive,
                    buttonProspective);
        }
        // If buttonActive is absent, id still equals R.id.buttonActive here and buttonProspective
        // was never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
