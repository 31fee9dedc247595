/*
 * Adapts ProfileRemoteDataSource to the ProfileRepository interface by sending every call through
 * a newly created DataResolver. Each method declares an anonymous DataResolver subclass whose
 * fetch passes the method's argument, if it has one, unchanged to a single data source method. It
 * then returns whatever build().getResource() yields, wrapped as a DataResource. The only state is
 * the two constructor-injected references, which every method reads and none changes, so calls
 * need no set order and do not depend on each other. This class catches nothing itself, so any
 * error handling or threading beyond passing the dispatcher happens inside DataResolver or in
 * callers.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.repository

import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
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
import kotlinx.coroutines.CoroutineDispatcher
import profile2.ProfileRepository
import app.profile.data.ProfileRemoteDataSource
import okhttp3.ResponseBody

/**
 * The dispatcher is only ever handed to resolver constructors and is used nowhere else in this
 * class; every result value comes from dataSource.
 */
class ProfileRepositoryImpl(
    private val dataSource: ProfileRemoteDataSource,
    private val dispatcher: CoroutineDispatcher,
) : ProfileRepository {
    override suspend fun getDefaultAccount(request: GetDefaultAccountByLegalEntitySOG)
    : DataResource<String> {
        // A new anonymous resolver is created on each invocation and captures request, so no
        // resolver object is shared between calls or between methods.
        val defaultAccountResolver = object : DataResolver<String>(dispatcher) {
            override suspend fun fetch(): String =
                dataSource.fetchDefaultAccount(request)
        }

        // build() must come before getResource() because getResource is called on build's result;
        // this class keeps no reference to the resolver afterwards.
        return defaultAccountResolver.build().getResource()
    }

    /**
     * Takes no argument, so fetchVisibleAccounts receives nothing from this layer; its element
     * type comes from the local model package rather than the remote response models.
     */
    override suspend fun getVisibleAccounts()
    : DataResource<List<VisibleAccountsData>> {
        val visibleAccountsResolver = object : DataResolver<List<VisibleAccountsData>>(dispatcher) {
            override suspend fun fetch(): List<VisibleAccountsData> =
                dataSource.fetchVisibleAccounts()
        }

        return visibleAccountsResolver.build().getResource()
    }

    /**
     * Same pattern, typed to a list of GetBizClientDataSOGResponse; an empty list from the data
     * source is passed through as is, with no check here.
     */
    override suspend fun getBizClientData(request: GetBizClientDataSOG)
    : DataResource<List<GetBizClientDataSOGResponse>> {
        val bizClientDataResolver = object : DataResolver<List<GetBizClientDataSOGResponse>>(dispatcher) {
            override suspend fun fetch(): List<GetBizClientDataSOGResponse> =
                dataSource.fetchBizClientData(request)
        }

        return bizClientDataResolver.build().getResource()
    }

    /**
     * This write returns a ResponseBody, not the new flag value, as setActiveAccountsCardsSOG
     * does too. Call getDefaultFlag again if the current value is needed.
     */
    override suspend fun setDefaultFlag(request: SetDefaultFlagSOG): DataResource<ResponseBody> {
        // The data source method is named updateDefaultFlag while this repository calls it set;
        // two calls build two resolvers, each with its own fetch forwarding the request.
        val defaultFlagResolver = object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun fetch(): ResponseBody =
                dataSource.updateDefaultFlag(request)

        }

        return defaultFlagResolver.build().getResource()
    }

    /**
     * Forwards request to fetchUserDataProfile; the list is not filtered or reordered at this
     * level.
     */
    override suspend fun getUserDataProfile(request: GetUserDataProfileSOG):
            DataResource<List<GetUserDataProfileSOGResponse>> {
        val userDataProfileResolver = object : DataResolver<List<GetUserDataProfileSOGResponse>>(dispatcher) {
            override suspend fun fetch(): List<GetUserDataProfileSOGResponse> =
                dataSource.fetchUserDataProfile(request)

        }

        return userDataProfileResolver.build().getResource()
    }

    /**
     * Parameterless like getVisibleAccounts and getVisibleCards; the single
     * GetUserConfigurationResponse object is returned inside the DataResource without changes.
     */
    override suspend fun getUserConfiguration(): DataResource<GetUserConfigurationResponse> {
        val userConfigurationResolver = object : DataResolver<GetUserConfigurationResponse>(dispatcher) {
            override suspend fun fetch(): GetUserConfigurationResponse =
                dataSource.fetchUserConfiguration()
        }

        return userConfigurationResolver.build().getResource()
    }

    /**
     * getDocumentUploadPreview and uploadDocuments share no state here, so any order between them
     * is set by their callers.
     */
    override suspend fun getDocumentUploadPreview(request: GetDocumentTypeUploadPreviewV4)
    : DataResource<List<DocumentUpload>> {
        val documentTypeUploadResolver = object : DataResolver<List<DocumentUpload>>(dispatcher) {
           override suspend fun fetch(): List<DocumentUpload> =
               dataSource.fetchDocumentTypePreview(request)
        }

        return documentTypeUploadResolver.build().getResource()
    }

    /**
     * The upload request goes to dataSource.uploadDocuments as is; this class does not check its
     * size or contents.
     */
    override suspend fun uploadDocuments(request: UploadDocumentsV4)
    : DataResource<UploadDocumentsV4Result> {
        val uploadDocumentResolver = object : DataResolver<UploadDocumentsV4Result>(dispatcher) {
            override suspend fun fetch(): UploadDocumentsV4Result =
                dataSource.uploadDocuments(request)
        }

        return uploadDocumentResolver.build().getResource()
    }

    /**
     * Read counterpart to setDefaultFlag, but it takes a separate request type, GetDefaultFlagSOG,
     * and yields a Boolean instead of a raw body.
     */
    override suspend fun getDefaultFlag(request: GetDefaultFlagSOG): DataResource<Boolean> {
        val defaultFlagResolver = object : DataResolver<Boolean>(dispatcher) {
            override suspend fun fetch(): Boolean =
                dataSource.fetchDefaultFlag(request)

        }

        return defaultFlagResolver.build().getResource()
    }

    /**
     * Parameterless; the result type VisibleCardsData also comes from the local model package,
     * like VisibleAccountsData.
     */
    override suspend fun getVisibleCards(): DataResource<List<VisibleCardsData>> {
        val cardsDataResolver = object : DataResolver<List<VisibleCardsData>>(dispatcher) {
            override suspend fun fetch(): List<VisibleCardsData> =
                dataSource.fetchVisibleCards()
        }

        return cardsDataResolver.build().getResource()
    }

    /**
     * Write that mirrors setDefaultFlag: the raw ResponseBody from updateActiveAccountsCards is
     * returned without being read or closed here.
     */
    override suspend fun setActiveAccountsCards(request: SetActiveAccountsCardsSOG):
            DataResource<ResponseBody> {
        val setActiveAccountsCardsResolver = object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun fetch(): ResponseBody =
                dataSource.updateActiveAccountsCards(request)

        }

        return setActiveAccountsCardsResolver.build().getResource()
    }
}
