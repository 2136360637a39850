/*
 * Binds a reusable header and value row: two text views, an arrow, three message icons, and a
 * more-items label inside a background layout. Only bind is offered, so the caller inflates or
 * includes the layout and passes its FrameLayout root. bind checks each child in a fixed order and
 * throws on the first missing one. The root is exposed twice, as rootView and as contentFrame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class ItemHeaderValueBinding implements ViewBinding {
    public final AppCompatImageView arrow;
    public final ConstraintLayout backgroundView;
    /**
     * The same object as rootView, because bind takes it by casting the root rather than by a
     * lookup.
     */
    public final FrameLayout contentFrame;
    public final AppCompatTextView itemHeader;
    public final AppCompatTextView itemValue;
    public final AppCompatImageView leaveEmailMessage;
    public final AppCompatImageView leaveTextMessage;
    public final AppCompatImageView leaveVoiceMessage;
    public final AppCompatTextView moreItems;
    public final FrameLayout rootView;

    public ItemHeaderValueBinding(FrameLayout rootView2, AppCompatImageView arrow2, ConstraintLayout backgroundView2, FrameLayout contentFrame2, AppCompatTextView itemHeader2, AppCompatTextView itemValue2, AppCompatImageView leaveEmailMessage2, AppCompatImageView leaveTextMessage2, AppCompatImageView leaveVoiceMessage2, AppCompatTextView moreItems2) {
        this.rootView = rootView2;
        this.arrow = arrow2;
        this.backgroundView = backgroundView2;
        this.contentFrame = contentFrame2;
        this.itemHeader = itemHeader2;
        this.itemValue = itemValue2;
        this.leaveEmailMessage = leaveEmailMessage2;
        this.leaveTextMessage = leaveTextMessage2;
        this.leaveVoiceMessage = leaveVoiceMessage2;
        this.moreItems = moreItems2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The id is updated before every lookup so that the throw at the end names the first view not
     * found. For example, if leaveTextMessage is missing but the views before it are present, the
     * message names R.id.leaveTextMessage.
     */
    public static ItemHeaderValueBinding bind(View rootView2) {
        int id = R.id.arrow;
        AppCompatImageView arrow2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, R.id.arrow);
        if (arrow2 != null) {
            id = R.id.backgroundView;
            ConstraintLayout backgroundView2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, R.id.backgroundView);
            if (backgroundView2 != null) {
                // Child lookups do not match the root itself, so the content frame comes from
                // casting the root. A root that is not a FrameLayout fails here with a
                // ClassCastException.
                FrameLayout contentFrame2 = (FrameLayout) rootView2;
                id = R.id.itemheader;
                AppCompatTextView itemHeader2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, R.id.itemheader);
                if (itemHeader2 != null) {
                    id = R.id.itemvalue;
                    // The header and value ids are the lower-case R.id.itemheader and
                    // R.id.itemvalue, unlike the camel-case field names.
                    AppCompatTextView itemValue2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, R.id.itemvalue);
                    if (itemValue2 != null) {
                        id = R.id.leaveEmailMessage;
                        AppCompatImageView leaveEmailMessage2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, R.id.leaveEmailMessage);
                        if (leaveEmailMessage2 != null) {
                            id = R.id.leaveTextMessage;
                            AppCompatImageView leaveTextMessage2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, R.id.leaveTextMessage);
                            if (leaveTextMessage2 != null) {
                                id = R.id.leaveVoiceMessage;
                                AppCompatImageView leaveVoiceMessage2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, R.id.leaveVoiceMessage);
                                if (leaveVoiceMessage2 != null) {
                                    id = R.id.more_items;
                                    AppCompatTextView moreItems2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, R.id.more_items);
                                    if (moreItems2 != null) {
                                        // contentFrame2 fills both the rootView and the
                                        // contentFrame parameters.
                                        return new ItemHeaderValueBinding(contentFrame2, arrow2, backgroundView2, contentFrame2, itemHeader2, itemValue2, leaveEmailMessage2, leaveTextMessage2, leaveVoiceMessage2, moreItems2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed null check above; the tracked id is turned into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
