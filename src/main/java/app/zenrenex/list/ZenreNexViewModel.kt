/*
 * Loads the ZenreNex data for its screen. getZenreNex posts a loading state, then launches the
 * imported postZenreNex extension on the main dispatcher and keeps that coroutine as the
 * ResourceViewModel's job.
 */
package app.zenrenex.list

import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import app.viewmodel.ResourceViewModel
import app.zenrenex.data.ZenreNexSource
import eu.fendavia.ibanking.mobile.otp.corporate.features.zenreNex.functionallity.getZenreNex as postZenreNex
import eu.fendavia.ibanking.mobile.otp.corporate.features.zenreNex.network.data.remote.model.response.GetZenreNexResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class ZenreNexViewModel(
    val repository: ZenreNexSource,
    private val io: CoroutineDispatcher,
    private val dispatchers: AppDispatchers
) : ResourceViewModel<GetZenreNexResponse>() {

    /** Loading first, then the source's result (ZenreNexViewModelGetZenreNex.kt). */
    fun getZenreNex() {
        postLoading()
        // The coroutine runs on dispatchers.mainDispatcher, not on io.
        job = viewModelScope.launch(dispatchers.mainDispatcher) { postZenreNex() }
    }
}
