/*
 * Holds the editable list of CPT view models for one client's bill and keeps the Screen in sync
 * with it. On create, the list is built from the chooser bundle and sent to the screen with the
 * client's co-pay and billing type. Add, remove, replace and modifier edits change the list and
 * then refresh the screen. Submit and reorder map the list back to AppointmentCpt. onCreate must
 * run before the other calls, because co-pay and billing type read the client it loads; until then
 * they return the fallbacks.
 */
package com.calvavex.simple.module.billing

import com.evernote.android.state.State
import com.calvavex.simple.base.presenter.BasePresenter
import com.calvavex.simple.model.BillingType
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.InsuranceType
import com.calvavex.simple.module.billing.model.AppointmentCpt
import com.calvavex.simple.module.billing.model.CptCode
import com.calvavex.simple.module.billing.model.viewmodel.AppointmentCptViewModel
import com.calvavex.simple.module.billingchooser.BillingChooserBundle
import com.calvavex.simple.module.settings.manager.PreferenceRepository
import com.calvavex.simple.module.user.util.UserUtils
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class BillingBuilderPresenter(kodein: Kodein, val billingChooserBundle: BillingChooserBundle) :
    BasePresenter<BillingBuilderPresenter.Screen>(kodein) {

    val preferenceRepository: PreferenceRepository by kodein.instance<PreferenceRepository>()
    private var client: Client? = null

    /**
     * Saved and restored through the State library, so the edits survive when the presenter's
     * state is recreated.
     */
    @State var cptViewModels = arrayListOf<AppointmentCptViewModel>()

    override fun onCreate(screen: Screen) {
        super.onCreate(screen)

        // copyFromRealm gives an unmanaged copy, so later reads of client do not depend on an open
        // Realm.
        client = getDao().copyFromRealm(getDao().clientDao().findById(billingChooserBundle.clientId))
        // A non-empty list here was restored from saved state, and reloading from the bundle would
        // throw away the user's edits.
        if (cptViewModels.isEmpty()) {
            loadAppointmentCpts(billingChooserBundle.appointmentCpts)
        } else {
            screen.setItems(cptViewModels, currentCoPay(), currentBillingType())
        }
    }

    fun replaceCpt(position: Int, cptCode: CptCode) {
        // Edits build a new list and swap the field instead of mutating the current list in place.
        val newViewModels = ArrayList<AppointmentCptViewModel>(cptViewModels)
        val viewModel = AppointmentCptViewModel.CREATOR.build(
            cptCode,
            UserUtils.currency(getUser()),
            preferenceRepository.getSettings().practiceSettings.isModifierEnabled
        )
        // position must be in 0 until size, or ArrayList throws IndexOutOfBoundsException.
        newViewModels[position] = viewModel
        cptViewModels = newViewModels
        screen.notifyDataSetChanged()
    }

    fun removeCpt(position: Int) {
        val newViewModels = ArrayList<AppointmentCptViewModel>(cptViewModels)
        // Same bounds rule as replaceCpt; removing the last item leaves an empty list, which is
        // still sent to the screen.
        newViewModels.removeAt(position)
        cptViewModels = newViewModels
        screen.setItems(cptViewModels, currentCoPay(), currentBillingType())
    }

    fun addCpt(cptCode: CptCode) {
        val newViewModels = ArrayList<AppointmentCptViewModel>(cptViewModels)
        newViewModels += AppointmentCptViewModel.CREATOR.build(
            cptCode,
            UserUtils.currency(getUser()),
            preferenceRepository.getSettings().practiceSettings.isModifierEnabled
        )
        cptViewModels = newViewModels
        screen.setItems(cptViewModels, currentCoPay(), currentBillingType())
    }

    fun currentBillingType(): BillingType {
        // billingType is stored as an ordinal. A missing client or value picks index 0, the first
        // BillingType constant, and an ordinal past the end throws ArrayIndexOutOfBoundsException.
        return BillingType.values()[client?.billingType ?: 0]
    }

    // Co-pay of the primary insurance, falling back to the first insurance of the client
    fun currentCoPay(): Double {
        val insuranceInfo = client?.insuranceInfos?.firstOrNull { InsuranceType.isPrimary(it.type) }
                ?: client?.insuranceInfos?.firstOrNull()
        // A client with no insurances, or no client at all, gives a co-pay of 0.0.
        return insuranceInfo?.coPay ?: 0.0
    }

    fun submit() {
        // Uses the same mapper call as openReorder, so both hand out the list in its current
        // order.
        val cpts = getMapperyHolder().mappery().convert(
            cptViewModels,
            AppointmentCpt::class.java
        )
        screen.finish(cpts)
    }

    fun openReorder() {
        val cpts = getMapperyHolder().mappery().convert(
            cptViewModels,
            AppointmentCpt::class.java
        )
        screen.openReorderScreen(cpts)
    }

    fun loadAppointmentCpts(appointmentCpts: List<AppointmentCpt>) {
        cptViewModels = ArrayList(
            getMapperyHolder().mappery().convert(
                appointmentCpts,
                AppointmentCptViewModel::class.java
            )
        )
        screen.setItems(cptViewModels, currentCoPay(), currentBillingType())
    }

    fun notifyDataSetChanged() {
        screen.setItems(cptViewModels, currentCoPay(), currentBillingType())
    }

    fun applyModifiers(cpt: String?, modifiers: Array<String>) {
        // Matches by code, so only the first item with that code gets the modifiers. If nothing
        // matches, nothing changes, but the screen is still refreshed.
        cptViewModels.firstOrNull { it.code == cpt }?.apply {
            this.modifiers = modifiers.toList()
        }
        notifyDataSetChanged()
    }

    fun addService() {
        screen.addService()
    }

    interface Screen : BasePresenter.View {
        fun setItems(
            items: List<AppointmentCptViewModel>,
            copay: Double,
            billingType: BillingType
        )

        fun notifyDataSetChanged()
        fun openReorderScreen(cpts: List<AppointmentCpt>)
        fun finish(appointmentCpts: List<AppointmentCpt>)
        fun addService()
    }
}
