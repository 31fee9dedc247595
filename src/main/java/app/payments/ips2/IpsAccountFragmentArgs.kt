/*
 * Rebuilds a destination's arguments from a Bundle: a non-null array of account responses under
 * "accounts" and a non-null String under "selectedAccount". fromBundle checks each key in turn and
 * throws IllegalArgumentException if a key is absent or holds null, so no instance is made from
 * partial data.
 */
package app.payments.ips2

import android.os.Bundle
import androidx.navigation.NavArgs
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse

data class IpsAccountFragmentArgs(
    val accounts: Array<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse>,
    val selectedAccount: String
) :


    NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IpsAccountFragmentArgs {
            var _accounts: Array<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse>?
            bundle.classLoader = IpsAccountFragmentArgs::class.java.classLoader
            if (bundle.containsKey("accounts")) {
                val __accounts = bundle.getParcelableArray("accounts")
                _accounts =
                    __accounts?.map {
                        it as GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse
                    }?.toTypedArray()
                if (_accounts == null) {
                    throw IllegalArgumentException("Argument \"accounts\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"accounts\" is missing and does not have an android:defaultValue")
            }
            val _selectedAccount: String
            if (bundle.containsKey("selectedAccount")) {
                _selectedAccount = bundle.getString("selectedAccount") ?: throw IllegalArgumentException("Argument \"selectedAccount\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"selectedAccount\" is missing and does not have an android:defaultValue")
            }
            return IpsAccountFragmentArgs(_accounts, _selectedAccount)
        }
    }

    override fun toString(): String {
        // contentToString lists the array's elements, where the array's own toString would show
        // only its identity.
        return "DefaultIPSAccountFragmentArgs(accounts=" + accounts.contentToString() + ", selectedAccount=" + selectedAccount + ")"
    }
}
