/*
 * Closes the fragment's screen through dismissScreen when invoked and does no other work.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import app.navigation.dismissScreen

class SendClientOrderSuccessAction(
    private val fragment: UnprocessedInflowsStatisticsFragment
) : () -> Unit {

    override fun invoke() {
        dismissScreen(fragment)
    }
}
