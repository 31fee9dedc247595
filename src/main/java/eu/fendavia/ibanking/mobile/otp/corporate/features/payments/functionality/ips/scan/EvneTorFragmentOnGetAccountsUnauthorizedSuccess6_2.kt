/*
 * Handles an account chosen from a list. It copies that account's creditor-side fields into the
 * fragment's ipsData as debtor fields, sets the remark from principalId, and then navigates to the
 * confirmation destination. The navigation action carries ipsData and the fragment's
 * callbackArgument.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan


import androidx.navigation.fragment.NavHostFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.model.IPSAccountSelectionData

import payments.ips.navigation.ActionIpsPaymentFragmentToEvneTorConfirmationFragment

internal class EvneTorFragmentOnGetAccountsUnauthorizedSuccess6_2(private val fragment: EvneTorFragment) :
    Function1<IPSAccountSelectionData, Unit> {
  override fun invoke(account: IPSAccountSelectionData) {
    // ipsData is changed in place, so the object passed to the action already holds the chosen
    // account. When ipsData is null, nothing is copied and no navigation happens.
    fragment.ipsData?.let { data ->
      data.debitAccount = account.creditorAccountNumber
      data.debtorName = account.creditorName.toString()
      data.debtorAddress = account.creditorAddress.toString()
      data.debtorLocality = account.creditorLocality.toString()
      data.debtorIdentityNumber = account.companyId.toString()
      data.remark = account.principalId.toString()

      NavHostFragment.findNavController(fragment).navigate(
          ActionIpsPaymentFragmentToEvneTorConfirmationFragment(
              data,
              fragment.callbackArgument))
    }
  }
}
