/*
 * Declares the profile feature's remote calls as Kotlin suspend functions seen from Java. Each
 * takes a Continuation as its last parameter and returns Object, which is either the result or the
 * coroutine suspension marker, so callers must invoke them from a coroutine. The fetch calls
 * resolve to parsed models or lists of them. The two update calls resolve to a raw ResponseBody,
 * and uploadDocuments resolves to its own result model.
 */
package app.profile.data;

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

public interface ProfileRemoteDataSource {

  /**
   * Resolves to a list of client-data records, not a single record, for the given request.
   */
  Object fetchBizClientData(GetBizClientDataSOG getBizClientDataSOG,
      Continuation<? super List<GetBizClientDataSOGResponse>> continuation);

  /**
   * Resolves to a plain String for the default account rather than an account model.
   */
  Object fetchDefaultAccount(GetDefaultAccountByLegalEntitySOG getDefaultAccountByLegalEntitySOG,
      Continuation<? super String> continuation);

  /**
   * Resolves to a boxed Boolean, which is the value updateDefaultFlag changes.
   */
  Object fetchDefaultFlag(GetDefaultFlagSOG getDefaultFlagSOG,
      Continuation<? super Boolean> continuation);

  /**
   * Resolves to a list of document upload entries describing the preview for the requested
   * document type.
   */
  Object fetchDocumentTypePreview(
      GetDocumentTypeUploadPreviewV4 getDocumentTypeUploadPreviewV4,
      Continuation<? super List<DocumentUpload>> continuation);

  /**
   * Takes no request model, only the continuation.
   */
  Object fetchUserConfiguration(Continuation<? super GetUserConfigurationResponse> continuation);

  /**
   * Like fetchBizClientData, resolves to a list of response records.
   */
  Object fetchUserDataProfile(GetUserDataProfileSOG getUserDataProfileSOG,
      Continuation<? super List<GetUserDataProfileSOGResponse>> continuation);

  /**
   * Resolves to types from the local model package, not a remote response type.
   */
  Object fetchVisibleAccounts(
      Continuation<? super List<VisibleAccountsData>> continuation);

  /**
   * Takes no request model and resolves to the local visible-cards list.
   */
  Object fetchVisibleCards(Continuation<? super List<VisibleCardsData>> continuation);

  /**
   * Resolves to ResponseBody rather than a parsed response model, so no updated account or card data comes
   * back.
   */
  Object updateActiveAccountsCards(SetActiveAccountsCardsSOG setActiveAccountsCardsSOG,
      Continuation<? super ResponseBody> continuation);

  /**
   * Also resolves to ResponseBody; the new flag must be read again through fetchDefaultFlag.
   */
  Object updateDefaultFlag(SetDefaultFlagSOG setDefaultFlagSOG,
      Continuation<? super ResponseBody> continuation);

  /**
   * Resolves to a parsed result model, unlike the two update calls, which resolve to a
   * ResponseBody.
   */
  Object uploadDocuments(UploadDocumentsV4 uploadDocumentsV4,
      Continuation<? super UploadDocumentsV4Result> continuation);
}
