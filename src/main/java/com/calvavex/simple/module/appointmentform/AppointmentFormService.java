/*
 * Turns appointment form data into one appointment API call, chosen from whether the appointment
 * already exists, whether it recurs and the caller's edit choices. The chosen call is then chained
 * through syncResponseWrapper.synchronize() with flatMap before it is returned. Both methods
 * convert their input through mapperyHolder.mappery() into an AppointmentFormRequest and pass it
 * to apiManager, wrapped in AppointmentFormRequestWrapper for most calls. The three stored
 * collaborators are set once in the constructor, shared by both methods and never reassigned.
 */
package com.calvavex.simple.module.appointmentform;

import com.calvavex.simple.model.appointment.AppointmentExtentionsKt;
import com.calvavex.simple.model.converter.base.MapperyHolder;
import com.calvavex.simple.model.realm.Appointment;
import com.calvavex.simple.module.appointmentform.model.AppointmentFormRequest;
import com.calvavex.simple.module.appointmentform.model.AppointmentFormRequestWrapper;
import com.calvavex.simple.module.appointmentform.model.viewmodel.AppointmentFormViewModel;
import com.calvavex.simple.network.ApiManager;
import com.calvavex.simple.response.sync.AppointmentsResponse;
import com.calvavex.simple.sync.SyncManager;
import com.calvavex.simple.sync.SyncResponseWrapper;

import g.d.m_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * The transform that defines the behavior needed to submit
 * an [AppointmentFormViewModel]
 */
public final class AppointmentFormService {
    public final ApiManager apiManager;
    public final MapperyHolder mapperyHolder;
    public final SyncResponseWrapper syncResponseWrapper;

    /**
     * checkParameterIsNotNull throws as soon as any argument is null, before any field is
     * assigned.
     */
    public AppointmentFormService(
            ApiManager apiManager,
            SyncManager syncManager,
            MapperyHolder mapperyHolder,
            SyncResponseWrapper syncResponseWrapper) {
        Intrinsics.checkParameterIsNotNull(apiManager, "apiManager");
        Intrinsics.checkParameterIsNotNull(syncManager, "syncManager");
        Intrinsics.checkParameterIsNotNull(mapperyHolder, "mapperyHolder");
        Intrinsics.checkParameterIsNotNull(syncResponseWrapper, "syncResponseWrapper");
        this.apiManager = apiManager;
        this.mapperyHolder = mapperyHolder;
        this.syncResponseWrapper = syncResponseWrapper;
    }

    /**
     * Transforms an [AppointmentFormViewModel] to the correct API call
     * for creation/editing of appointment
     *
     * @return an object that matches the type defined in an execution of the chained requests
     */
    public final m_2<AppointmentsResponse> submitAppointment(
            AppointmentFormViewModel vm,
            boolean updateAllOccurrences,
            boolean editSeries
    ) {
        // Holds the single API call picked below. It starts null, and exactly one of the six
        // conditions assigns it, because together they cover every combination of isExist,
        // editSeries, isRecurring and updateAllOccurrences without overlap.
        m_2 accumulation;
        Intrinsics.checkParameterIsNotNull(vm, "vm");
        accumulation = null;
        // This conversion is converted once up front and used by the four middle branches; the
        // update-all branch and the new-recurring branch run their own conversion instead.
        AppointmentFormRequest recurringRequest = mapperyHolder.mappery().convert(vm, AppointmentFormRequest.class);
        // An existing recurring appointment edited as a series for all occurrences goes to
        // createAppointment, with the external id and a freshly converted request.
        if (vm.isExist() && editSeries && vm.isRecurring() && updateAllOccurrences) {
            AppointmentFormRequest allRecurringRequest = mapperyHolder.mappery().convert(vm, AppointmentFormRequest.class);
            accumulation = apiManager.createAppointment(vm.getExternalId(),
                    new AppointmentFormRequestWrapper(allRecurringRequest));
        }
        // This is the same case limited to the current occurrence, and it goes to putAppointment;
        // for example, isExist true, editSeries true, isRecurring true and updateAllOccurrences
        // false lands here and in no other branch.
        if (vm.isExist() && editSeries && vm.isRecurring() && !updateAllOccurrences) {
            accumulation = apiManager.putAppointment(vm.getExternalId(), new AppointmentFormRequestWrapper(recurringRequest));
        }
        // An existing non-recurring appointment under a series edit uses
        // putNonRecurringAppointment, and updateAllOccurrences is not consulted.
        if (vm.isExist() && editSeries && !vm.isRecurring()) {
            accumulation = apiManager.putNonRecurringAppointment(vm.getExternalId(),
                    new AppointmentFormRequestWrapper(recurringRequest));
        }
        // With editSeries false, an existing appointment goes to putAppointment whatever
        // isRecurring and updateAllOccurrences hold.
        if (vm.isExist() && !editSeries) {
            accumulation = apiManager.putAppointment(vm.getExternalId(), new AppointmentFormRequestWrapper(recurringRequest));
        }
        // A new non-recurring appointment uses postAppointment, which takes no external id.
        if (!vm.isExist() && !vm.isRecurring()) {
            accumulation = apiManager.postAppointment(new AppointmentFormRequestWrapper(recurringRequest));
        }
        // A new recurring appointment is sent to postRecurringAppointment as the bare request, not
        // inside an AppointmentFormRequestWrapper.
        if (!vm.isExist() && vm.isRecurring()) {
            AppointmentFormRequest request = mapperyHolder.mappery().convert(vm, AppointmentFormRequest.class);
            accumulation = apiManager.postRecurringAppointment(request);
        }

        // Because some branch has assigned accumulation, this throws only if the chosen apiManager
        // call itself returned null.
        if (accumulation == null) Intrinsics.throwNpe();
        // The chosen call is passed through flatMap with syncResponseWrapper.synchronize(), and
        // that chained value, typed for AppointmentsResponse, is what the caller receives.
        m_2<AppointmentsResponse> flatMap = accumulation.flatMap(syncResponseWrapper.synchronize());
        // Throws if flatMap returned null.
        Intrinsics.checkExpressionValueIsNotNull(flatMap, "core!!.flatMap(syncRespo…<AppointmentsResponse>())");
        return flatMap;
    }

    /**
     * Builds the API request that updates the given appointment,
     * using the recurring call for recurring appointments
     *
     * @return an object that matches the type defined in an execution of the chained requests
     */
    public final m_2<AppointmentsResponse> updateAppointment(Appointment appointment) {
        Intrinsics.checkParameterIsNotNull(appointment, "appointment");
        ArrayList<String> exposedFields = new ArrayList<String>(3) {
            {
                this.add("id");
                this.add("alert_status");
                this.add("alertMinutes");
            }

            public int getSize() {
                return super.size();
            }

            boolean contains(String element) {
                return super.contains(element);
            }

            int indexOf(String element) {
                return super.indexOf(element);
            }

            int lastIndexOf(String element) {
                return super.lastIndexOf(element);
            }

            boolean remove(String element) {
                return super.remove(element);
            }

            String removeAt(int index) {
                return super.remove(index);
            }
        };
        // The stored appointment is turned into a view model first and then into a request, so the
        // same view-model-to-request conversion used by submitAppointment builds the body here.
        AppointmentFormViewModel vm = mapperyHolder.mappery().convert(appointment, AppointmentFormViewModel.class);
        m_2 postOrPut;
        // Recurring appointments, as judged by AppointmentExtentionsKt.isRecurring, go to
        // createAppointment and all others go to putAppointment; both use the appointment's
        // external id and a wrapped request.
        if (AppointmentExtentionsKt.isRecurring(appointment)) {
            AppointmentFormRequest request = mapperyHolder.mappery().convert(vm, AppointmentFormRequest.class);
            postOrPut = apiManager.createAppointment(appointment.getExternalId(),
                    new AppointmentFormRequestWrapper(request));
        } else {
            AppointmentFormRequest request = mapperyHolder.mappery().convert(vm, AppointmentFormRequest.class);
            postOrPut = apiManager.putAppointment(appointment.getExternalId(),
                    new AppointmentFormRequestWrapper(request));
        }

        // As in submitAppointment, the call is chained through synchronize() before it is
        // returned.
        m_2<AppointmentsResponse> flatMap = postOrPut.flatMap(this.syncResponseWrapper.synchronize());
        // Throws if flatMap returned null.
        Intrinsics.checkExpressionValueIsNotNull(flatMap, "core\n        .flatMap(sy…nseWrapper.synchronize())");
        return flatMap;
    }
}
