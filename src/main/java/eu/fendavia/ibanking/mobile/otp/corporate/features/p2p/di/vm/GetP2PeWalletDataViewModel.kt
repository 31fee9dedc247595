/*
 * Loads P2P e-wallet data for the UI by posting a loading state, then launching the repository
 * fetch in viewModelScope and posting its result.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.di.vm

import androidx.lifecycle.viewModelScope
import endpoint.ApiUrl
import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.network.data.remote.model.request.GetP2PEWalletDataSOG
import kotlinx.coroutines.launch
import app.p2p.P2PEWalletDataSource
import app.viewmodel.ResourceViewModel

class GetP2PeWalletDataViewModel(private val repository: P2PEWalletDataSource):ResourceViewModel<ApiUrl>(){

    fun getP2PEWalletData(request: GetP2PEWalletDataSOG) {
        postLoading()
        // The launched coroutine is stored in the inherited job property.
        job = viewModelScope.launch {
            postResource(repository.fetchP2PEWallet(request))
        }

    }

}
