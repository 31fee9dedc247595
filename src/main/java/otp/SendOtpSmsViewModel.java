/*
 * A resource view model whose resource is a SendOtpCodeToSmsOTPV4Response, keeping the profile
 * repository passed to its constructor in a public final field.
 */
package otp;

import app.core2.AppDispatchers;
import app.viewmodel.ResourceViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.SendOtpCodeToSmsOTPV4Response;
import profile2.ProfileRepository;

public final class SendOtpSmsViewModel extends ResourceViewModel<SendOtpCodeToSmsOTPV4Response> {
    public final ProfileRepository repository;

    public SendOtpSmsViewModel(ProfileRepository repository, AppDispatchers dispatchers) {
        super();
        this.repository = repository;
    }
}
