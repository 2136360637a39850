/*
 * Builds a billing AppointmentCpt from its view-model form. Code, rates, unit settings and
 * description are copied one to one, then the view model's modifier list is spread across four
 * positional modifier slots. The class has no fields.
 */
package com.calvavex.simple.model.converter;

import com.calvavex.simple.model.converter.base.Converter;
import com.calvavex.simple.model.converter.base.MapperyContext;
import com.calvavex.simple.module.billing.model.AppointmentCpt;
import com.calvavex.simple.module.billing.model.viewmodel.AppointmentCptViewModel;

import j.p.m_2;
import j.v.c.i_2;

public final class AppointmentCptCellViewModelToAppointmentCpt implements Converter<AppointmentCptViewModel, AppointmentCpt> {
    @Override
    public Class<AppointmentCptViewModel> sourceClass() {
        return AppointmentCptViewModel.class;
    }

    @Override
    public Class<AppointmentCpt> targetClass() {
        return AppointmentCpt.class;
    }

    @Override
    public AppointmentCpt convert(MapperyContext mapperyContext, AppointmentCptViewModel source) {
        i_2.d(mapperyContext, "context");
        i_2.d(source, "source");
        AppointmentCpt appointmentCpt = new AppointmentCpt();

        appointmentCpt.setHashedId(source.getHashedId());
        appointmentCpt.setCode(source.getCode());
        appointmentCpt.setRatePerUnit(source.getRatePerUnit());
        appointmentCpt.setRate(source.getRate());
        // The target's description comes from the source's codeDescription, not from a field of
        // the same name.
        appointmentCpt.setDescription(source.getCodeDescription());
        appointmentCpt.setNumberOfUnits(source.getNumberOfUnits());
        appointmentCpt.setUnitBillingEnabled(source.getUnitBillingEnabled());

        // Only the first four modifiers are mapped, by position
        int i = 0;
        // Each element must be a String or the cast below throws ClassCastException. With
        // modifiers ["25","59"], slots one and two are set, and slots three and four keep whatever
        // a new AppointmentCpt holds.
        for (Object item : source.getModifiers()) {
            if (i < 0) {
                m_2.q();
                throw null;
            }
            String modifier = (String)item;
            if (i == 0) {
                appointmentCpt.setModifierOne(modifier);
            } else if (i == 1) {
                appointmentCpt.setModifierTwo(modifier);
            } else if (i == 2) {
                appointmentCpt.setModifierThree(modifier);
            } else if (i == 3) {
                appointmentCpt.setModifierFour(modifier);
            }
            // The counter advances for every element, including those past the fourth, so each
            // element's position decides its slot.
            i++;
        }

        return appointmentCpt;
    }
}
