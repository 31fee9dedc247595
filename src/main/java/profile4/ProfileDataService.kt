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
import p10.a_2
import p10.o_2
import net.jalvovia.a0_2

/**
 * Every endpoint sits under the same Protected/Services/DataServiceCorporate.svc prefix, and every
 * call is a suspend function, so it must be called from a coroutine.
 */
interface ProfileDataService {

    /**
     * Declared to return a bare String rather than a model object.
     */
    @o_2("Protected/Services/DataServiceCorporate.svc/GetDefaultAccountByLegalEntitySOG")
    suspend fun getDefaultAccountByLegalEntity(@a_2 sogReq : GetDefaultAccountByLegalEntitySOG) : String

    /**
     * Takes no argument, unlike most calls here; getUserConfigurationForMobilePhone and
     * getVisibleCards are the same.
     */
    @o_2("Protected/Services/DataServiceCorporate.svc/GetVisibleAccountsSOG")
    suspend fun getVisibleAccounts() : List<VisibleAccountsData>

    @o_2("Protected/Services/DataServiceCorporate.svc/GetBizClientDataSOG")
    suspend fun getBizClientData(@a_2 sogReq : GetBizClientDataSOG) : List<GetBizClientDataSOGResponse>

    /**
     * Returns a0_2 rather than a model, as setActiveAccountsCards does.
     */
    @o_2("Protected/Services/DataServiceCorporate.svc/SetDefaultFlagSOG")
    suspend fun setDefaultFlag(@a_2 setDefaultFlagReq: SetDefaultFlagSOG) : a0_2

    @o_2("Protected/Services/DataServiceCorporate.svc/GetUserDataProfileSOG")
    suspend fun getUserDataProfile(@a_2 getUserDataProfileSOG : GetUserDataProfileSOG) : List<GetUserDataProfileSOGResponse>

    @o_2("Protected/Services/DataServiceCorporate.svc/GetUserConfigurationForMobilePhoneSOG")
    suspend fun getUserConfigurationForMobilePhone() : GetUserConfigurationResponse

    /**
     * The path spells GetDocumentTypeUploadPreviewSOGV4 while the request class is
     * GetDocumentTypeUploadPreviewV4; the two names are independent, so renaming one does not
     * change the other.
     */
    @o_2("Protected/Services/DataServiceCorporate.svc/GetDocumentTypeUploadPreviewSOGV4")
    suspend fun getDocumentTypeUploadPreview(@a_2 request : GetDocumentTypeUploadPreviewV4) : List<DocumentUpload>

    @o_2("Protected/Services/DataServiceCorporate.svc/UploadDocumentsV4")
    suspend fun uploadDocuments(@a_2 request: UploadDocumentsV4) : UploadDocumentsV4Result

    /**
     * Declared to return a plain Boolean.
     */
    @o_2("Protected/Services/DataServiceCorporate.svc/GetDefaultFlagSOG")
    suspend fun getDefaultFlag(@a_2 req: GetDefaultFlagSOG) : Boolean

    @o_2("Protected/Services/DataServiceCorporate.svc/GetVisibleCardsSOG")
    suspend fun getVisibleCards(): List<VisibleCardsData>

    @o_2("Protected/Services/DataServiceCorporate.svc/SetActiveAccountsCardsSOG")
    suspend fun setActiveAccountsCards(@a_2 request : SetActiveAccountsCardsSOG) : a0_2
}
