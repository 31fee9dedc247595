/*
 * Declares the Retrofit endpoints of the profile data service, each a POST to a path relative to
 * the Retrofit instance's base URL. Every method is a suspend function, so the caller gets the
 * converted response body directly, and a non-2xx status surfaces as an HttpException instead of a
 * return value. Objects marked @Body are serialized by the instance's converter, and methods
 * without one send an empty POST body.
 */
package profile4

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model.VisibleAccountsData
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model.VisibleCardsData
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetBizClientDataSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetDefaultAccountByLegalEntitySOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetDefaultFlagSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetDocumentTypeUploadPreviewV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetUserDataProfileSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.SetActiveAccountsCardsSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.SetDefaultFlagSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.UploadDocumentsV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.DocumentUpload
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetBizClientDataSOGResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetUserConfigurationResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetUserDataProfileSOGResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.UploadDocumentsV4Result
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.ResponseBody

interface ProfileDataService {

    /**
     * The String result is whatever the converter produces from the response, so its form depends
     * on which converter handles String.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetDefaultAccountByLegalEntitySOG")
    suspend fun getDefaultAccountByLegalEntity(@Body sogReq : GetDefaultAccountByLegalEntitySOG) : String

    @POST("Protected/Services/DataServiceCorporate.svc/GetVisibleAccountsSOG")
    suspend fun getVisibleAccounts() : List<VisibleAccountsData>

    @POST("Protected/Services/DataServiceCorporate.svc/GetBizClientDataSOG")
    suspend fun getBizClientData(@Body sogReq : GetBizClientDataSOG) : List<GetBizClientDataSOGResponse>

    /**
     * Returns ResponseBody rather than a model, as setActiveAccountsCards does.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/SetDefaultFlagSOG")
    suspend fun setDefaultFlag(@Body setDefaultFlagReq: SetDefaultFlagSOG) : ResponseBody

    /**
     * Returns a list, which is empty when the server sends an empty array, so callers should not
     * assume a first element exists.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetUserDataProfileSOG")
    suspend fun getUserDataProfile(@Body getUserDataProfileSOG : GetUserDataProfileSOG) : List<GetUserDataProfileSOGResponse>

    @POST("Protected/Services/DataServiceCorporate.svc/GetUserConfigurationForMobilePhoneSOG")
    suspend fun getUserConfigurationForMobilePhone() : GetUserConfigurationResponse

    @POST("Protected/Services/DataServiceCorporate.svc/GetDocumentTypeUploadPreviewSOGV4")
    suspend fun getDocumentTypeUploadPreview(@Body request : GetDocumentTypeUploadPreviewV4) : List<DocumentUpload>

    @POST("Protected/Services/DataServiceCorporate.svc/UploadDocumentsV4")
    suspend fun uploadDocuments(@Body request: UploadDocumentsV4) : UploadDocumentsV4Result

    /**
     * Boolean is non-null, so a response with a null body fails with an exception instead of
     * returning false.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetDefaultFlagSOG")
    suspend fun getDefaultFlag(@Body req: GetDefaultFlagSOG) : Boolean

    @POST("Protected/Services/DataServiceCorporate.svc/GetVisibleCardsSOG")
    suspend fun getVisibleCards(): List<VisibleCardsData>

    /**
     * The raw ResponseBody is returned unconverted, so success is judged by the call not throwing,
     * and callers read the content themselves if they need it.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/SetActiveAccountsCardsSOG")
    suspend fun setActiveAccountsCards(@Body request : SetActiveAccountsCardsSOG) : ResponseBody
}
