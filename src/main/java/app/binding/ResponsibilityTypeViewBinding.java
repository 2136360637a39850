/*
 * Binds the insurance responsibility type row: a LinearLayout root holding a text input layout and
 * two edit fields. inflate creates it and passes it to bind, which looks up all three children in
 * turn and throws naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.calvavex.simple.R;
import com.calvavex.simple.module.clientinsurance.editinsurance.view.SimpleEditText;
import com.calvavex.simple.module.clientinsurance.editinsurance.view.SimpleTextInputLayout;

public final class ResponsibilityTypeViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Found under R.id.etResponsibilityTypeValue, as opposed to value, which is found under
     * R.id.etValue.
     */
    public final TextInputEditText responsibilityTypeValue;
    public final SimpleTextInputLayout responsibilityTypeLayout;
    public final SimpleEditText value;

    /**
     * The parameter order is value field, plain edit text, then layout, which differs from the
     * field declaration order, so callers must follow this signature.
     */
    public ResponsibilityTypeViewBinding(LinearLayout rootView2, TextInputEditText responsibilityTypeValue2, SimpleEditText value2, SimpleTextInputLayout responsibilityTypeLayout2) {
        this.rootView = rootView2;
        this.responsibilityTypeValue = responsibilityTypeValue2;
        this.value = value2;
        this.responsibilityTypeLayout = responsibilityTypeLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ResponsibilityTypeViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attaching off so the layout root is returned, then adds it to parent only
        // on request; parent must not be null in that case.
        View root = inflater.inflate(R.layout.client_insurance_responsibility_type_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run responsibility type value, value, then input layout, and id always holds the
     * one being checked. So if only the layout is missing, the message names
     * R.id.ilResponsibilityType.
     */
    public static ResponsibilityTypeViewBinding bind(View rootView2) {
        int id = R.id.etResponsibilityTypeValue;
        TextInputEditText responsibilityTypeValue2 = (TextInputEditText) ViewBindings.findChildViewById(rootView2, R.id.etResponsibilityTypeValue);
        if (responsibilityTypeValue2 != null) {
            id = R.id.etValue;
            SimpleEditText value2 = (SimpleEditText) ViewBindings.findChildViewById(rootView2, R.id.etValue);
            if (value2 != null) {
                id = R.id.ilResponsibilityType;
                SimpleTextInputLayout responsibilityTypeLayout2 = (SimpleTextInputLayout) ViewBindings.findChildViewById(rootView2, R.id.ilResponsibilityType);
                if (responsibilityTypeLayout2 != null) {
                    // The root is cast to LinearLayout only after all three children are found.
                    return new ResponsibilityTypeViewBinding((LinearLayout) rootView2, responsibilityTypeValue2, value2, responsibilityTypeLayout2);
                }
            }
        }
        // getResourceName turns the id of the first missing child into its readable name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
