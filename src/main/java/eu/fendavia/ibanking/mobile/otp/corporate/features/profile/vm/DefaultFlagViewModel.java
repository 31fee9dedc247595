/*
 * Holds the default-flag resource state and starts repository work to read or write it. Each call
 * launches a coroutine in viewModelScope, which is cancelled when the view model is cleared, and
 * runs a block built from this instance; setDefaultFlag also passes the requested flag into its
 * block.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.vm;

import androidx.lifecycle.ViewModelKt;
import app.core2.AmountFormatter;
import app.core2.OperationResult;
import app.livedata.SingleEventLiveData;

import okhttp3.ResponseBody;


import profile2.ProfileRepository;

import app.viewmodel.ResourceViewModel;

public final class DefaultFlagViewModel extends ResourceViewModel<Boolean> {
    public final SingleEventLiveData<OperationResult<ResponseBody>> defaultFlag;
    public final ProfileRepository repository;

    public DefaultFlagViewModel(ProfileRepository profileRepository) {
        this.repository = profileRepository;
        this.defaultFlag = new SingleEventLiveData<>();
    }

    public final void getDefaultFlag() {
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, DefaultFlagViewModelGetDefaultFlagBodyKt.getDefaultFlagBlock(this), 3);
    }

    public final void setDefaultFlag(boolean flag) {
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, DefaultFlagViewModelSetDefaultFlagBodyKt.setDefaultFlagBlock(this, flag), 3);
    }
}
