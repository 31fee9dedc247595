/*
 * Suspends while the view model's repository fetches ZenreNex data, then posts the result.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.zenreNex.functionallity

import app.zenrenex.list.ZenreNexViewModel

suspend fun ZenreNexViewModel.getZenreNex() {
    return this.postResource(repository.getZenreNex())
}
