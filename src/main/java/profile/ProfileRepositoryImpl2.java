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

import coroutines.c;

import net.jalvovia.a0_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Remote data source that forwards every call unchanged to ProfileDataService. Nothing is mapped,
 * cached, retried or caught here, so results and failures come straight from the service. Each
 * method hands its continuation argument through untouched and returns whatever the service
 * returns.
 */
public final class ProfileRepositoryImpl2 implements ProfileRemoteDataSource {

    /**
     * The service is the only state, assigned once in the constructor.
     */
    public final ProfileDataService service;

    public ProfileRepositoryImpl2(ProfileDataService profileDataService) {
        Intrinsics.checkNotNullParameter(profileDataService, "service");

        service = profileDataService;
    }

    @Override
    public final Object getUserConfigurationForMobilePhone(
            c<? super GetUserConfigurationResponse> continuation
    ) {
        // This call and the two visible-item calls below take no request object, only the
        // continuation.
        return service.getUserConfigurationForMobilePhone(continuation);
    }

    @Override
    public final Object getVisibleAccounts(
            c<? super List<VisibleAccountsData>> continuation
    ) {
        return service.getVisibleAccounts(continuation);
    }

    @Override
    public final Object getVisibleCards(c<? super List<VisibleCardsData>> continuation) {
        return service.getVisibleCards(continuation);
    }

    /**
     * Request objects are passed through as given and never checked or copied here.
     */
    @Override
    public final Object getBizClientData(
            GetBizClientDataSOG getBizClientDataSOG,
            c<? super List<GetBizClientDataSOGResponse>> continuation
    ) {
        return service.getBizClientData(getBizClientDataSOG, continuation);
    }

    @Override
    public final Object getUserDataProfile(
            GetUserDataProfileSOG getUserDataProfileSOG,
            c<? super List<GetUserDataProfileSOGResponse>> continuation
    ) {
        return service.getUserDataProfile(getUserDataProfileSOG, continuation);
    }

    @Override
    public final Object setActiveAccountsCards(
            SetActiveAccountsCardsSOG setActiveAccountsCardsSOG,
            c<? super a0_2> continuation
    ) {
        return service.setActiveAccountsCards(setActiveAccountsCardsSOG, continuation);
    }

    /**
     * The upload result comes straight from the service, with no handling of partial or failed
     * uploads at this level.
     */
    @Override
    public final Object uploadDocuments(
            UploadDocumentsV4 uploadDocumentsV4,
            c<? super UploadDocumentsV4Result> continuation
    ) {
        return service.uploadDocuments(uploadDocumentsV4, continuation);
    }

    @Override
    public final Object getDocumentTypeUploadPreview(
            GetDocumentTypeUploadPreviewV4 getDocumentTypeUploadPreviewV4,
            c<? super List<DocumentUpload>> continuation
    ) {
        return service.getDocumentTypeUploadPreview(getDocumentTypeUploadPreviewV4, continuation);
    }

    /**
     * The flag is read and written through separate service calls. Nothing here keeps a get and a
     * following set consistent.
     */
    @Override
    public final Object getDefaultFlag(GetDefaultFlagSOG getDefaultFlagSOG,
            c<? super Boolean> continuation) {
        return service.getDefaultFlag(getDefaultFlagSOG, continuation);
    }

    @Override
    public final Object setDefaultFlag(SetDefaultFlagSOG setDefaultFlagSOG,
            c<? super a0_2> continuation) {
        return service.setDefaultFlag(setDefaultFlagSOG, continuation);
    }

    /**
     * The default account is returned as the String the service produces, with no parsing or
     * validation.
     */
    @Override
    public final Object getDefaultAccountByLegalEntity(
            GetDefaultAccountByLegalEntitySOG getDefaultAccountByLegalEntitySOG,
            c<? super String> continuation
    ) {
        return service.getDefaultAccountByLegalEntity(getDefaultAccountByLegalEntitySOG, continuation);
    }
}
