/*
 * Relays app status updates to observers through a shared flow and keeps a plain enabled flag.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.di.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appstatus.AppStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class OTPViewModel : ViewModel() {
    private val appStatusEvents = MutableSharedFlow<AppStatus>()
    val appStatusState = appStatusEvents.asSharedFlow()
    var enabled = false

    fun updateAppStatus(appStatus: AppStatus) {
        // emit suspends, so it runs in a coroutine; with no replay, statuses sent while nothing
        // collects are lost.
        viewModelScope.launch {
            appStatusEvents.emit(appStatus)
        }
    }
}
