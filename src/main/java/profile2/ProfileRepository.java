/*
 * Suspend-style contract for a user's profile data. Each call takes a request object or none, plus
 * a Continuation, and delivers its outcome wrapped in DataResource rather than as a bare value.
 * Reads cover business client data, the user profile, configuration, the default account and flag,
 * document upload previews, and the visible accounts and cards. Writes set the default flag,
 * choose the active accounts and cards, and upload documents.
 */
package profile2;

import com.seldedex.holos.data.common.DataResource;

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

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

public interface ProfileRepository {
    Object getBizClientData(GetBizClientDataSOG getBizClientDataSOG, Continuation<? super DataResource<? extends List<GetBizClientDataSOGResponse>>> continuation);

    /**
     * The default account for a legal entity comes back as a single String inside the
     * DataResource, not as a model object.
     */
    Object getDefaultAccount(GetDefaultAccountByLegalEntitySOG getDefaultAccountByLegalEntitySOG, Continuation<? super DataResource<String>> continuation);

    /**
     * getDefaultFlag and setDefaultFlag form a pair: the read yields a Boolean, while the write
     * yields only a raw ResponseBody, not the stored value.
     */
    Object getDefaultFlag(GetDefaultFlagSOG getDefaultFlagSOG, Continuation<? super DataResource<Boolean>> continuation);

    /**
     * getDocumentUploadPreview returns a list of DocumentUpload entries, whereas uploadDocuments
     * returns a single typed UploadDocumentsV4Result rather than a raw body.
     */
    Object getDocumentUploadPreview(GetDocumentTypeUploadPreviewV4 getDocumentTypeUploadPreviewV4, Continuation<? super DataResource<? extends List<DocumentUpload>>> continuation);

    Object getUserConfiguration(Continuation<? super DataResource<GetUserConfigurationResponse>> continuation);

    Object getUserDataProfile(GetUserDataProfileSOG getUserDataProfileSOG, Continuation<? super DataResource<? extends List<GetUserDataProfileSOGResponse>>> continuation);

    /**
     * Visible accounts and cards are read without any request argument; changes to them go through
     * setActiveAccountsCards, which returns only a raw ResponseBody.
     */
    Object getVisibleAccounts(Continuation<? super DataResource<? extends List<VisibleAccountsData>>> continuation);

    Object getVisibleCards(Continuation<? super DataResource<? extends List<VisibleCardsData>>> continuation);

    Object setActiveAccountsCards(SetActiveAccountsCardsSOG setActiveAccountsCardsSOG, Continuation<? super DataResource<? extends ResponseBody>> continuation);

    Object setDefaultFlag(SetDefaultFlagSOG setDefaultFlagSOG, Continuation<? super DataResource<? extends ResponseBody>> continuation);

    Object uploadDocuments(UploadDocumentsV4 uploadDocumentsV4, Continuation<? super DataResource<UploadDocumentsV4Result>> continuation);
}
