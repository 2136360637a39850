/*
 * Converts a Reminder into a ReminderViewModel for display. The view model gets a numeric id built
 * from the creation day and the reminder's type, the client loaded through the ClientDao's realm,
 * and a plain-text title with its HTML markup removed. It also gets an icon resource chosen by
 * reminder type.
 */
package com.calvavex.simple.model.converter;

import android.text.Html;
import android.text.Spanned;

import com.calvavex.simple.R;
import com.calvavex.simple.model.Reminder;
import com.calvavex.simple.model.ReminderObject;
import com.calvavex.simple.model.converter.base.Converter;
import com.calvavex.simple.model.converter.base.MapperyContext;
import com.calvavex.simple.model.realm.Client;

import app.shared.core.data.ClientDao;
import app.shared.core.feature.reminder.viewmodel.ReminderViewModel;

import kotlin.collections.ArraysKt;

import org.joda.time.DateTime;

public final class RemindersToRemindersViewModelConverter implements Converter<Reminder, ReminderViewModel> {

    public final ClientDao dataAccessProvider;

    public RemindersToRemindersViewModelConverter(ClientDao dataAccessProvider) {
        this.dataAccessProvider = dataAccessProvider;
    }

    @Override
    public Class<Reminder> sourceClass() {
        return Reminder.class;
    }

    @Override
    public Class<ReminderViewModel> targetClass() {
        return ReminderViewModel.class;
    }

    @Override
    public ReminderViewModel convert(MapperyContext context, Reminder source) {
        // A missing creation date counts as the epoch, so the day-of-year below still gets a
        // value.
        long createdAt = source.getCreatedAt() != null ? source.getCreatedAt().getTime() : 0L;
        // Joda's dayOfYear runs from 1 to 366 and is read in the default time zone.
        int dayOfYear = new DateTime(createdAt).dayOfYear().get();
        // The id is the day times 100 plus the type's index in ReminderType.values(); e.g. day 45
        // with the type at index 3 gives 4503. A type not found in the array has index -1, so day
        // 45 then gives 4499.
        int reminderId = dayOfYear * 100 +
                ArraysKt.indexOf(ReminderObject.ReminderType.values(), source.getTypeValue());
        // The client is looked up by the reminder's client id on each conversion and passed on as
        // returned.
        Client client = dataAccessProvider.getRealm().findClient(source.getClientId());
        // fromHtml turns the title's markup into styled text, and toString keeps only the text. If
        // either step gives null, the raw title is used instead.
        Spanned spannedTitle = Html.fromHtml(source.getReminderTitle());
        String title;
        if (spannedTitle == null || (title = spannedTitle.toString()) == null) {
            title = source.getReminderTitle();
        }
        return new ReminderViewModel(
                dayOfYear,
                source.getCreatedAt(),
                source.getExternalId(),
                source.getReminderType(),
                source.getRemindableId(),
                source.getRemindableType(),
                reminderId,
                source.getClientId(),
                client,
                title,
                getIconForType(source.getTypeValue())
        );
    }

    /**
     * The needed and update-needed variants of DTP and of MSE each share one icon. Any other
     * non-null type gets the edit icon, and a null type gets no icon.
     */
    private Integer getIconForType(ReminderObject.ReminderType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case ClientDTPNeeded:
            case ClientDTPUpdateNeeded:
                return R.drawable.ic_reminder_dtp;
            case ClientMSENeeded:
            case ClientMSEUpdateNeeded:
                return R.drawable.ic_reminder_mse;
            case PastApptWithoutNote:
                return R.drawable.ic_reminder_note;
            case ClientWithBalance:
                return R.drawable.ic_reminder_billing;
            default:
                return R.drawable.ic_reminder_edit;
        }
    }
}
