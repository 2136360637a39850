package com.calvavex.simple.model.appointment;

import androidx.annotation.ColorRes;

import com.calvavex.simple.R;

/**
 * Appointment status types enum class.
 *
 */
public enum Status {

    PAST,
    FUTURE,
    SHOW,
    CANCELLED,
    LATE_CANCELLED,
    NO_SHOW,
    APPOINTMENT_REQUEST;

    private Status() {
    }

    /**
     * Gets the background color based on the current selected status.
     *
     * @return The {@link ColorRes} of the current status
     */
    @ColorRes
    public final int getBackgroundColor() {
        // SHOW has no case and falls to default, so it gets the plain event background. Any new
        // constant does the same until a case is added.
        switch (this) {
            case PAST:
                return R.color.appointment_past_background;
            case FUTURE:
                return R.color.appointment_future_background;
            case CANCELLED:
                return R.color.appointment_cancelled_background;
            case LATE_CANCELLED:
                return R.color.appointment_late_cancelled_background;
            case NO_SHOW:
                return R.color.appointment_no_show_background;
            case APPOINTMENT_REQUEST:
                return R.color.appointment_request_background;
            default:
                return R.color.event_background;
        }
    }

    /**
     * Gets the border color based on the current selected status.
     *
     * @return The {@link ColorRes} of the current status
     */
    @ColorRes
    public final int getBorderColor() {
        // Keep these cases in step with getBackgroundColor. SHOW again takes the event border.
        switch (this) {
            case PAST:
                return R.color.appointment_past_border;
            case FUTURE:
                return R.color.appointment_future_border;
            case CANCELLED:
                return R.color.appointment_cancelled_border;
            case LATE_CANCELLED:
                return R.color.appointment_late_cancelled_border;
            case NO_SHOW:
                return R.color.appointment_no_show_border;
            case APPOINTMENT_REQUEST:
                return R.color.appointment_request_border;
            default:
                return R.color.event_border;
        }
    }

    /**
     * Gets the foreground color based on the current selected status
     *
     * @return The {@link ColorRes} of the current status
     */
    @ColorRes
    public final int getForegroundColor() {
        // The mapping matches the other two getters. SHOW and any unlisted constant get
        // event_text.
        switch (this) {
            case PAST:
                return R.color.appointment_past_text;
            case FUTURE:
                return R.color.appointment_future_text;
            case CANCELLED:
                return R.color.appointment_cancelled_text;
            case LATE_CANCELLED:
                return R.color.appointment_late_cancelled_text;
            case NO_SHOW:
                return R.color.appointment_no_show_text;
            case APPOINTMENT_REQUEST:
                return R.color.appointment_request_text;
            default:
                return R.color.event_text;
        }
    }
}
