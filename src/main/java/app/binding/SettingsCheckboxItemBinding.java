/*
 * Builds a settings row from adapter_settings_checkbox_item, pairing a MaterialCheckBox with the
 * TextView that names the setting. inflate creates the row and hands it to bind. bind finds both
 * children and throws a NullPointerException with the resource name of whichever one is absent
 * first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.calvavex.simple.R;

/**
 * Binding for a settings row made of a checkbox and a text label.
 */
public final class SettingsCheckboxItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final MaterialCheckBox settingCheckbox;

    /**
     * Declared as a plain TextView, so any TextView subclass carrying this ID satisfies the
     * lookup.
     */
    @NonNull public final TextView settingName;

    public SettingsCheckboxItemBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCheckBox settingCheckbox, @NonNull TextView settingName) {
        this.rootView = rootView;
        this.settingCheckbox = settingCheckbox;
        this.settingName = settingName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. If attachToParent is true, parent must be non-null,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.adapter_settings_checkbox_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsCheckboxItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The checkbox is looked up first, so if both views are absent its ID is the one
            // reported.
            id = R.id.setting_checkbox;
            MaterialCheckBox settingCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (settingCheckbox == null) {
                break missingId;
            }

            id = R.id.setting_name;
            TextView settingName = ViewBindings.findChildViewById(rootView, id);
            if (settingName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both lookups pass.
            return new SettingsCheckboxItemBinding((LinearLayout) rootView, settingCheckbox, settingName);
        }
        // id holds setting_checkbox or setting_name, whichever lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
