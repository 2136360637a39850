/*
 * Binds a phone-number editor row rooted in a ConstraintLayout: two checkboxes, a delete button,
 * the phone number and phone type fields, and two TextInputLayouts. bind resolves all seven
 * children by id in declaration order and only then builds the binding, so a caller never gets a
 * partly filled object. The first id not found is reported in a NullPointerException. The
 * constructor stores the references without checking them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvavex.simple.R;

public final class PhoneSettingsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox cbMessageOk;

    @NonNull
    public final AppCompatCheckBox cbVoiceOk;

    @NonNull
    public final AppCompatImageButton deleteButton;

    @NonNull
    public final TextInputEditText inputPhone;

    @NonNull
    public final TextInputEditText inputPhoneType;

    @NonNull
    public final TextInputLayout inputPhoneWrapper;

    /**
     * bind finds this view only under the id textInputLayout2.
     */
    @NonNull
    public final TextInputLayout textInputLayout2;

    public PhoneSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox cbMessageOk, @NonNull AppCompatCheckBox cbVoiceOk,
            @NonNull AppCompatImageButton deleteButton, @NonNull TextInputEditText inputPhone,
            @NonNull TextInputEditText inputPhoneType,
            @NonNull TextInputLayout inputPhoneWrapper,
            @NonNull TextInputLayout textInputLayout2) {
        this.rootView = rootView;
        this.cbMessageOk = cbMessageOk;
        this.cbVoiceOk = cbVoiceOk;
        this.deleteButton = deleteButton;
        this.inputPhone = inputPhone;
        this.inputPhoneType = inputPhoneType;
        this.inputPhoneWrapper = inputPhoneWrapper;
        this.textInputLayout2 = textInputLayout2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each findChildViewById call gets its cast from the type of the local variable it is assigned
     * to. A view of the wrong class under an id therefore throws ClassCastException at that
     * assignment instead of producing the missing-view message.
     */
    @NonNull
    public static PhoneSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cbMessageOk;
            AppCompatCheckBox cbMessageOk = ViewBindings.findChildViewById(rootView, id);
            if (cbMessageOk == null) {
                break missingId;
            }

            id = R.id.cbVoiceOk;
            AppCompatCheckBox cbVoiceOk = ViewBindings.findChildViewById(rootView, id);
            if (cbVoiceOk == null) {
                break missingId;
            }

            id = R.id.deleteButton;
            AppCompatImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.inputPhone;
            TextInputEditText inputPhone = ViewBindings.findChildViewById(rootView, id);
            if (inputPhone == null) {
                break missingId;
            }

            // inputPhoneType is looked up before inputPhoneWrapper, so a layout missing both
            // reports inputPhoneType.
            id = R.id.inputPhoneType;
            TextInputEditText inputPhoneType = ViewBindings.findChildViewById(rootView, id);
            if (inputPhoneType == null) {
                break missingId;
            }

            id = R.id.inputPhoneWrapper;
            TextInputLayout inputPhoneWrapper = ViewBindings.findChildViewById(rootView, id);
            if (inputPhoneWrapper == null) {
                break missingId;
            }

            id = R.id.textInputLayout2;
            TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout2 == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. The two TextInputEditText
            // and the two TextInputLayout parameters share types, so swapping a pair would still
            // compile.
            return new PhoneSettingsBinding((ConstraintLayout) rootView, cbMessageOk, cbVoiceOk,
                    deleteButton, inputPhone, inputPhoneType, inputPhoneWrapper, textInputLayout2);
        }
        // The resources come from the root view, so the name resolves against the same resources
        // that inflated it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
