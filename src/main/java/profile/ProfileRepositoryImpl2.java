/*
 * Serves profile data by forwarding each ProfileRemoteDataSource call to the matching
 * ProfileDataService method, passing arguments and the continuation unchanged. Every method is a
 * suspend-style function: it returns whatever the service call returns, which can be the result or
 * the coroutine suspension marker, and otherwise the result arrives through the continuation.
 * Nothing here caches, maps or catches, so service failures reach the caller as thrown. Calls
 * share only the service reference and may be made in any order.
 */
package profile;

import app.profile.data.ProfileRemoteDataSource;

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model.VisibleAccountsData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model.VisibleCardsData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetBizClientDataSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetDefaultAccountByLegalEntitySOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetDefaultFlagSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetDocumentTypeUploadPreviewV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetUserDataProfileSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.SetActiveAccountsCardsSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.SetDefaultFlagSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.UploadDocumentsV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.DocumentUpload;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetBizClientDataSOGResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetUserConfigurationResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetUserDataProfileSOGResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.UploadDocumentsV4Result;

import java.util.List;

import profile4.ProfileDataService;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileRepositoryImpl2 implements ProfileRemoteDataSource {

    /**
     * The only collaborator. It is set once in the constructor and checked to be non-null.
     */
    public final ProfileDataService service;

    public ProfileRepositoryImpl2(ProfileDataService profileDataService) {
        Intrinsics.checkNotNullParameter(profileDataService, "service");

        service = profileDataService;
    }

    @Override
    public final Object fetchUserConfiguration(
            Continuation<? super GetUserConfigurationResponse> continuation
    ) {
        // Takes no request object; only the continuation is passed on.
        return service.getUserConfigurationForMobilePhone(continuation);
    }

    @Override
    public final Object fetchVisibleAccounts(
            Continuation<? super List<VisibleAccountsData>> continuation
    ) {
        return service.getVisibleAccounts(continuation);
    }

    @Override
    public final Object fetchVisibleCards(Continuation<? super List<VisibleCardsData>> continuation) {
        // Like fetchVisibleAccounts, this needs no request, and its result is a list.
        return service.getVisibleCards(continuation);
    }

    @Override
    public final Object fetchBizClientData(
            GetBizClientDataSOG getBizClientDataSOG,
            Continuation<? super List<GetBizClientDataSOGResponse>> continuation
    ) {
        // The service yields a list of responses for the single request object.
        return service.getBizClientData(getBizClientDataSOG, continuation);
    }

    @Override
    public final Object fetchUserDataProfile(
            GetUserDataProfileSOG getUserDataProfileSOG,
            Continuation<? super List<GetUserDataProfileSOGResponse>> continuation
    ) {
        // As with fetchBizClientData, the result is a list of responses.
        return service.getUserDataProfile(getUserDataProfileSOG, continuation);
    }

    @Override
    public final Object updateActiveAccountsCards(
            SetActiveAccountsCardsSOG setActiveAccountsCardsSOG,
            Continuation<? super ResponseBody> continuation
    ) {
        // The result is a raw OkHttp ResponseBody, not a parsed model, so the caller owns it and
        // must close it.
        return service.setActiveAccountsCards(setActiveAccountsCardsSOG, continuation);
    }

    @Override
    public final Object uploadDocuments(
            UploadDocumentsV4 uploadDocumentsV4,
            Continuation<? super UploadDocumentsV4Result> continuation
    ) {
        // The upload request is passed on exactly as the caller built it; nothing here checks or
        // alters it.
        return service.uploadDocuments(uploadDocumentsV4, continuation);
    }

    @Override
    public final Object fetchDocumentTypePreview(
            GetDocumentTypeUploadPreviewV4 getDocumentTypeUploadPreviewV4,
            Continuation<? super List<DocumentUpload>> continuation
    ) {
        return service.getDocumentTypeUploadPreview(getDocumentTypeUploadPreviewV4, continuation);
    }

    @Override
    public final Object fetchDefaultFlag(GetDefaultFlagSOG getDefaultFlagSOG,
            Continuation<? super Boolean> continuation) {
        // The flag arrives as a boxed Boolean through the continuation.
        return service.getDefaultFlag(getDefaultFlagSOG, continuation);
    }

    @Override
    public final Object updateDefaultFlag(SetDefaultFlagSOG setDefaultFlagSOG,
            Continuation<? super ResponseBody> continuation) {
        // Like updateActiveAccountsCards, this yields a raw ResponseBody that the caller must
        // close.
        return service.setDefaultFlag(setDefaultFlagSOG, continuation);
    }

    @Override
    public final Object fetchDefaultAccount(
            GetDefaultAccountByLegalEntitySOG getDefaultAccountByLegalEntitySOG,
            Continuation<? super String> continuation
    ) {
        // Yields the default account as a String for the given legal-entity request.
        return service.getDefaultAccountByLegalEntity(getDefaultAccountByLegalEntitySOG, continuation);
    }
}
