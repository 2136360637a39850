/*
 * Gives typed access to the appointment form's frequency selection view: a LinearLayout root
 * holding two checked text views for the monthly and weekly choices. inflate builds the tree and
 * passes it to bind. bind finds both children by id, monthly first, and either builds the binding
 * or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class FrequencyTypeSelectionBinding implements ViewBinding {

    /**
     * The root LinearLayout of the layout, which getRoot returns.
     */
    @NonNull public final LinearLayout rootLayout;

    @NonNull public final AppCompatCheckedTextView monthlyCheckBox;

    @NonNull public final AppCompatCheckedTextView weeklyCheckBox;

    public FrequencyTypeSelectionBinding(@NonNull LinearLayout rootLayout,
            @NonNull AppCompatCheckedTextView monthlyCheckBox,
            @NonNull AppCompatCheckedTextView weeklyCheckBox) {
        this.rootLayout = rootLayout;
        this.monthlyCheckBox = monthlyCheckBox;
        this.weeklyCheckBox = weeklyCheckBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FrequencyTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent only to get matching layout params, then added by
        // addView when attachToParent is true. A null parent with true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.appointment_form_frequency_type_selection_view,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrequencyTypeSelectionBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The monthly view is checked first, so if both are absent the error names its id.
            id = R.id.ctvMonthly;
            AppCompatCheckedTextView monthlyCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (monthlyCheckBox == null) {
                break missingId;
            }

            id = R.id.ctvWeekly;
            AppCompatCheckedTextView weeklyCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (weeklyCheckBox == null) {
                break missingId;
            }

            // The two views are AppCompatCheckedTextView, so checked state is read from each view
            // itself; this binding holds no selection state.
            return new FrequencyTypeSelectionBinding((LinearLayout) rootView, monthlyCheckBox,
                    weeklyCheckBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
