/*
 * Builds the BaseClientViewState shown for a connected client from a Client. It copies the name
 * fields, chooses a contact-or-client type from the stored type name, and fetches the next
 * appointment and the office through the ClientDao. Each fetched object is detached with
 * copyFromRealm.
 */
package com.calvavex.simple.model.converter;

import com.calvavex.simple.model.converter.base.Converter;
import com.calvavex.simple.model.converter.base.MapperyContext;
import com.calvavex.simple.model.realm.Appointment;
import com.calvavex.simple.model.realm.Client;
import com.calvavex.simple.model.realm.Office;
import com.calvavex.simple.module.connectedclients.model.viewstate.BaseClientType;
import com.calvavex.simple.module.connectedclients.model.viewstate.BaseClientViewState;

import app.core.common.data.AppointmentQueries;
import app.core.common.data.ClientDao;
import app.core.common.data.OfficeDao;

public final class ClientToBaseClientViewState implements Converter<Client, BaseClientViewState> {
    public final ClientDao dao;

    public ClientToBaseClientViewState(ClientDao dao) {
        this.dao = dao;
    }

    @Override
    public Class<Client> sourceClass() {
        return Client.class;
    }

    @Override
    public Class<BaseClientViewState> targetClass() {
        return BaseClientViewState.class;
    }

    @Override
    public BaseClientViewState convert(MapperyContext context, Client source) {
        int externalId = source.getExternalId();
        // Couples carry no first name, so only their last name reaches the view state.
        String firstName = "ClientCouple".equals(source.getThisType())? null : source.getFirstName();
        String lastName = source.getLastName();
        String nickname = source.getNickname();
        // Only "ClientContact" maps to CONTACT; every other type name, couples included, becomes
        // CLIENT.
        BaseClientType clientType = "ClientContact".equals(source.getThisType())? BaseClientType.CONTACT : BaseClientType.CLIENT;

        // Looks up the client's next appointment through the appointment query and detaches the
        // result from Realm before it is stored in the view state.
        Appointment nextAppointment = dao.copyFromRealm(AppointmentQueries.ClientAppointments.findNext(dao.appointmentQuery(), source, false, 2, null));

        OfficeDao officeQuery = dao.officeQuery();
        Integer officeId = source.getOfficeId();
        // A null office id is looked up as 0 instead of being unboxed, which would throw.
        Office office = dao.copyFromRealm(officeQuery.findById(officeId != null ? officeId.intValue() : 0));

        // 320 marks the two trailing null arguments as defaults
        return new BaseClientViewState(externalId, clientType, nextAppointment, office, firstName, lastName, null,
                nickname, null, 320, null);
    }

    public final ClientDao getDao() {
        return this.dao;
    }
}
