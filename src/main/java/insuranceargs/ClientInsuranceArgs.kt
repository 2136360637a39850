package insuranceargs

import android.os.Parcelable
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import kotlinx.parcelize.Parcelize

/**
 * Arguments of the insurance edit screen: the insurance being edited.
 */
@Parcelize
data class ClientInsuranceArgs(val insuranceInfo: ClientInsuranceInfoModel) : Parcelable
