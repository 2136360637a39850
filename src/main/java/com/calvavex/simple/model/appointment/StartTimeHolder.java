/*
 * Serializable snapshot of an appointment's start time, duration, non-client flag, and event title
 * and description. Its only constructor fills these from an AppointmentFormViewModel, and most of
 * them can be changed later through setters.
 */
package com.calvavex.simple.model.appointment;

import com.calvavex.simple.module.appointmentform.model.viewmodel.AppointmentFormViewModel;

import j.v.c.i_2;

import java.io.Serializable;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Separate class to be used for handling events only. It implements {@link Serializable}.
 *
 */
public final class StartTimeHolder implements Serializable {
    /**
     * Holds the Date object returned by getStartTime itself, not a copy, so changing that Date
     * elsewhere also changes this holder.
     */
    @NotNull
    public Date startTime;

    public boolean isNonClient;

    /**
     * Copied as a plain int from getDuration, with no range check here.
     */
    public int duration;

    @Nullable
    public String eventTitle;

    /**
     * Set in the constructor but without a getter or setter, so other code reaches it only through
     * the public field.
     */
    @Nullable
    public String eventDescription;

    @NotNull
    public final Date getStartTime() {
        return startTime;
    }

    public final int getDuration() {
        return duration;
    }

    public final boolean isNonClient() {
        return isNonClient;
    }


    @Nullable
    public final String getEventTitle() {
        return eventTitle;
    }

    public final void setDuration(final int duration) {
        this.duration = duration;
    }

    public final void setEventTitle(@Nullable final String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public final void setNonClient(final boolean isNonClient) {
        this.isNonClient = isNonClient;
    }

    public final void setStartTime(@NotNull final Date startTime) {
        this.startTime = startTime;
    }

    public StartTimeHolder(@NotNull final AppointmentFormViewModel appointment) {

        i_2.d(appointment, "appointment");

        isNonClient = appointment.isNonClient();
        startTime = appointment.getStartTime();
        duration = appointment.getDuration();
        eventTitle = appointment.eventTitle();
        eventDescription = appointment.eventDescription();
    }
}
