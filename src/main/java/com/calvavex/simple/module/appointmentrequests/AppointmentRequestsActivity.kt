/*
 * Shows the appointment requests fetched from the mobile API as rows of a CellAdapter and rebuilds
 * the whole list on each resume. Each request is joined with locally stored appointment and client
 * data to form a display item. Row actions lead to the intake form to accept, the intake message
 * screen to decline, or the appointment itself. Answers are not read here; they show up through
 * the next reload.
 */
package com.calvavex.simple.module.appointmentrequests

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AppointmentRequestsBinding
import appointment.AppointmentArgs
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimpleActivity
import com.calvavex.simple.model.request.AppointmentRequest
import com.calvavex.simple.module.appointmentrequests.view.adapter.AppointmentRequestCell
import com.calvavex.simple.module.clientform.util.clientDisplayName
import com.calvavex.simple.module.intakedocuments.IntakeFormBundle
import com.calvavex.simple.module.intakedocuments.model.EmailTemplateCategory
import com.calvavex.simple.module.intakemessage.IntakeMessage
import com.calvavex.simple.network.api.mobile.MobileApiManager
import com.calvavex.simple.util.DateFormats
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import model.AppointmentRequestItem
import org.kodein.di.instance
import timber.log.Timber

/**
 * Lists the pending appointment requests. A row opens its appointment; accepting or declining
 * goes through the same intake screens as the appointment details.
 */
class AppointmentRequestsActivity : SimpleActivity() {

    private lateinit var binding: AppointmentRequestsBinding
    private val mobileApiManager: MobileApiManager by kodein.instance()
    /**
     * Holds the load subscriptions and is cleared in onDestroy, so a response arriving after that
     * is dropped.
     */
    private val disposables = CompositeDisposable()
    private val adapter by lazy { CellAdapter<AppointmentRequestItem>(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppointmentRequestsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setActionBarTitle(getString(R.string.appointment_requests))

        // The listener's three functions are, in order, accept, decline and open.
        adapter.registerCell(
            AppointmentRequestItem::class.java,
            AppointmentRequestCell::class.java,
            AppointmentRequestCell.Listener(::acceptRequest, ::declineRequest, ::openRequest)
        )
        binding.appointmentRequests.layoutManager = LinearLayoutManager(this)
        binding.appointmentRequests.adapter = adapter
    }

    /**
     * Reloads every time the screen comes back, so requests answered meanwhile disappear.
     */
    override fun onResume() {
        super.onResume()
        // Each resume adds a new subscription. The request runs on an IO thread, and the result,
        // including the toItem conversion with its local lookups, is delivered on the main thread.
        // A failed load is only logged, and the list shown before stays.
        disposables.add(
            mobileApiManager.getAppointmentRequests()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> adapter.setItems(response.appointmentRequests.map(::toItem)) },
                    { Timber.e(it, "Failed to load appointment requests") }
                )
        )
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up navigation just closes this screen.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun toItem(request: AppointmentRequest): AppointmentRequestItem {
        // A request whose appointment is missing locally still yields a row, with client id 0 and
        // an empty time, date and title.
        val appointment = dao.clinicianDefaults().getAppointmentById(request.appointmentId)
        // No requester id, or an unknown one, leaves the client text empty. The client id comes
        // from the appointment, not from the requester.
        val requester = request.requesterId?.let { dao.clientDao().findById(it) }
        return AppointmentRequestItem(
            appointmentRequestId = request.appointmentRequestId,
            appointmentId = request.appointmentId,
            clientId = appointment?.client?.id ?: 0,
            displayTime = appointment?.startTime?.let { DateFormats.clockTimeFormat.format(it) }.orEmpty(),
            displayDate = appointment?.startTime?.let { DateFormats.monthDayYearFormat.format(it) }.orEmpty(),
            clientText = requester?.clientDisplayName().orEmpty(),
            title = appointment?.title.orEmpty()
        )
    }

    private fun acceptRequest(item: AppointmentRequestItem) {
        // Accept and decline share one request code. No result is read here; the next onResume
        // reloads the list.
        router.openIntakeFormForResult(
            this,
            IntakeFormBundle(item.clientId, item.appointmentId, false, EmailTemplateCategory.ACCEPT_APPOINTMENT_REQUEST),
            REQUEST_CODE_ANSWER
        )
    }

    private fun declineRequest(item: AppointmentRequestItem) {
        router.openIntakeMessageForResult(
            this,
            IntakeMessage(item.clientId, item.appointmentId, EmailTemplateCategory.DECLINE_APPOINTMENT_REQUEST.clear),
            REQUEST_CODE_ANSWER
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun openRequest(item: AppointmentRequestItem, view: View) {
        router.openAppointment(AppointmentArgs(item.appointmentId))
    }

    companion object {
        private const val REQUEST_CODE_ANSWER = 672
    }
}
