/*
 * Navigates the fragment to the IPS navigation graph and pops the back stack up to and including
 * that graph's existing entry.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan

import utils.DimensionUtils

import eu.fendavia.iBanking.mobile.SOG.Corporate.R

internal class EvneTorFragmentOnGetAccountsUnauthorizedSuccess6_3(private val fragment: EvneTorFragment) :
    Function0<Unit> {
  override fun invoke() {
    DimensionUtils.navigate(
        fragment, R.id.ips_nav_graph, popUpTo = R.id.ips_nav_graph, inclusive = true)
  }
}
