/*
 * Drives the screen's order-package operations against the payment order API: listing, deleting,
 * downloading, resetting dates, fetching signature lists, sending to core and uploading signed
 * packages. Each public method launches a coroutine on the main dispatcher, sets Loading on its
 * own SingleEventLiveData, builds a request carrying the session ticket, and maps the repository
 * result to Success or Error. The package list itself goes out through the inherited resource
 * stream, and both delete and reset-dates start a fresh list load once they succeed. A download
 * with flow type "Server" goes on to reset the package dates. Any other flow type writes XML onto
 * pkg and then requests authorization types, so pkg must be assigned before such a download.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages

import androidx.lifecycle.viewModelScope
import java.util.Collections
import payment.orders.api.PaymentOrderApi2
import app.core2.AppDispatchers
import app.core2.OperationResult
import app.livedata.SingleEventLiveData
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DeleteOrderPackagesV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DownloadOrderPackageV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetOrderPackageSignatureList
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetOrderPackagesV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetPackageAuthorizationTypeV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.OrderPackageResetDatesV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.SendOrderPackageToCoreV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.UploadSignedOrderPackagesV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.DeleteOrderPackagesV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.DownloadOrderPackageV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderPackagesV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderSignaturePreviewV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetPackageAuthorizationTypeV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.OrderPackageResetDatesV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UploadSignedOrderPackagesV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.minifyXml
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.network.NetworkError
import okhttp3.ResponseBody
import session.SessionHolder
import app.viewmodel.ResourceViewModel
import utils.compressEnvelope
import utils.extractElement
import utils.normalizeEnvelope

/**
 * The inherited resource type is the package list that getOrderPackages publishes with postLoading
 * and postResource, separate from the per-operation event streams below.
 */
class PackagesViewModel(
    private val repository: PaymentOrderApi2,
    private val dispatchers: AppDispatchers,
) : ResourceViewModel<List<GetOrderPackagesV4Response?>?>() {

    /**
     * Must be assigned before currentPackage() is called or before a non-"Server" download,
     * otherwise Kotlin throws UninitializedPropertyAccessException; that download writes
     * originalXml and pkgXml onto this object.
     */
    lateinit var pkg : GetOrderPackagesV4Response

    /**
     * Only Loading and Error values are posted here. When a download succeeds, its outcome shows
     * up on orderPackageResetDatesResult or packageAuthorizationTypesResult instead.
     */
    val downloadOrderPackageResult =
        SingleEventLiveData<OperationResult<DownloadOrderPackageV4Response?>>()

    val orderPackageResetDatesResult =
        SingleEventLiveData<OperationResult<OrderPackageResetDatesV4Response?>>()

    val deleteOrderPackagesResult =
        SingleEventLiveData<OperationResult<DeleteOrderPackagesV4Response?>>()


    /**
     * Holds the raw response body, because sendOrderPackageToCore posts the repository data
     * without mapping it.
     */
    val sendOrderPackageToCoreResult =
        SingleEventLiveData<OperationResult<ResponseBody?>>()

    val packageAuthorizationTypesResult =
        SingleEventLiveData<OperationResult<List<GetPackageAuthorizationTypeV4Response?>?>>()

    val uploadSignedOrderPackagesResult =
        SingleEventLiveData<OperationResult<UploadSignedOrderPackagesV4Response?>>()

    val orderPackageSignatureListResult =
        SingleEventLiveData<OperationResult<GetOrderSignaturePreviewV4Response?>>()

    /**
     * Runs inside the calling coroutine, since it is only called from downloadOrderPackage's
     * "Server" branch. Null data or a null success flag counts as success, and only an explicit
     * false becomes an error.
     */
    private suspend fun orderPackageResetDates(content: String) {
        orderPackageResetDatesResult.value = OperationResult.Loading
        val request = OrderPackageResetDatesV4(
            zippedContent = content,
            flowOrderType = "Server",
            authenticationType = "NOAUTH",
            ticket = SessionHolder.legalEntity?.ticket,
        )

        val resource = repository.resetOrderPackageDates(request)
        if (resource.isSuccess()) {
            if (resource.data?.success == false) {
                // The error text joins the errorList values with the default ", " separator, so
                // values "A" and "B" become "A, B"; if the list is null the message is null.
                orderPackageResetDatesResult.value =
                    OperationResult.Error(
                        NetworkError(5, resource.data?.errorList?.values?.joinToString(), null)
                    )
            } else {
                // getOrderPackages only launches a new job and returns at once, so this Success is
                // posted before the refreshed list arrives.
                getOrderPackages()
                orderPackageResetDatesResult.value =
                    OperationResult.Success(resource.data)
            }

        } else if (resource.isError()) {
            // If the result is an error but carries no error object, nothing is posted and
            // observers stay on Loading.
            resource.error?.let { error ->
                orderPackageResetDatesResult.value = OperationResult.Error(error)
            }

        }

    }

    fun deleteOrderPackages(packageId: String, version: String) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            deleteOrderPackagesResult.setValue(OperationResult.Loading)
            // The request carries a single package as a list of lists, for example [["P1", "2"]].
            val delete = listOf(listOf(packageId, version))
            val requestDeletePackages = DeleteOrderPackagesV4(
                packageIdVersionPairs = delete,
                flowOrderType = "Server",
                authenticationType = "NOAUTH",
                ticket = SessionHolder.legalEntity?.ticket,
            )

            val resource = repository.deleteOrderPackages(requestDeletePackages)
            if (resource.isSuccess()) {
                if (resource.data?.success == false) {
                    deleteOrderPackagesResult.setValue(
                        OperationResult.Error(
                            NetworkError(5, resource.data?.errorList?.values?.joinToString(), null)
                        )
                    )
                } else {
                    // The list reload starts before Success is posted, so the deleted package
                    // drops out of the shown list once that load finishes.
                    getOrderPackages()
                    deleteOrderPackagesResult.setValue(
                        OperationResult.Success(resource.data)
                    )
                }

            } else if (resource.isError()) {
                resource.error?.let { error ->
                    deleteOrderPackagesResult.setValue(OperationResult.Error(error))
                }
            }
        }

    }


    /**
     * The returned Job lets the caller cancel or join the download. The authorization-type request
     * below is launched directly in viewModelScope rather than as a child, so cancelling this Job
     * does not stop it.
     */
    fun downloadOrderPackage(
        packageId: String,
        version: String,
        flowOrderType: String,
    ): Job {
        return viewModelScope.launch(dispatchers.mainDispatcher) {

            downloadOrderPackageResult.setValue(OperationResult.Loading)

            // Unlike delete and signature-list requests, this endpoint takes each pair as a map
            // keyed "OrderPackageID" and "Version".
            val parameters = mapOf("OrderPackageID" to packageId, "Version" to version)

            val download = listOf(parameters)

            val request = DownloadOrderPackageV4(
                packageIdVersionPairs = download,
                authenticationType = "NOAUTH",
                flowOrderType = flowOrderType,
                ticket = SessionHolder.legalEntity?.ticket,
            )

            val resource = repository.downloadOrderPackage(request)

            // Null data passes this check, but then responseString is null and the let body is
            // skipped, so no result is posted beyond Loading.
            if (resource.isSuccess() && resource.data?.success != false) {
                resource.data?.responseString?.let { xml ->
                    // Server flow resets the package dates, otherwise the package authorization types are loaded
                    if (flowOrderType == "Server") {
                        // The response XML is minified, the PackageEnvelope element is extracted
                        // and normalized, and the result is compressed before being sent as the
                        // reset request's content.
                        val encContent = xml.minifyXml().extractElement("PackageEnvelope").normalizeEnvelope()
                        orderPackageResetDates(encContent.compressEnvelope())
                    } else {
                        // Stores the extracted Content element on the current package, with its
                        // compressed form in pkgXml, so later steps can reuse both.
                        currentPackage().originalXml = xml.minifyXml().extractElement("Content")
                        currentPackage().pkgXml = currentPackage().originalXml?.compressEnvelope()
                        // compressEnvelope is applied again to the same originalXml to produce the
                        // payload for the authorization-type request; nothing is sent if
                        // originalXml is null.
                        currentPackage().originalXml?.compressEnvelope()?.let { content ->

                            viewModelScope.launch(dispatchers.mainDispatcher) {
                                packageAuthorizationTypesResult.value =
                                    OperationResult.Loading

                                val request = GetPackageAuthorizationTypeV4(
                                    orderXmlString = content,
                                    orderType = Collections.singletonMap("PACKAGE", "NOAUTH"),
                                    ticket = SessionHolder.legalEntity?.ticket,
                                )

                                val resource =
                                    repository.getPackageAuthorizationTypes(request)
                                if (resource.isSuccess()) {
                                    packageAuthorizationTypesResult.value =
                                        OperationResult.Success(resource.data)
                                } else if (resource.isError()) {
                                    resource.error?.let { error ->
                                        packageAuthorizationTypesResult.value =
                                            OperationResult.Error(error)
                                    }
                                }
                            }
                        }

                    }
                }

            } else if (resource.isSuccess()) {
                downloadOrderPackageResult.value =
                    OperationResult.Error(
                        NetworkError(5, resource.data?.errorList?.values?.joinToString(), null)
                    )
            } else if (resource.isError()) {
                resource.error?.let { error ->
                    downloadOrderPackageResult.value = OperationResult.Error(error)
                }
            }

        }
    }

    /**
     * Unlike delete and upload, this does not check a success flag in the data: any successful
     * call is posted as Success.
     */
    fun getOrderPackageSignatureList(
        packageId: String, version: String,
    ) {

        viewModelScope.launch(dispatchers.mainDispatcher) {
            orderPackageSignatureListResult.setValue(OperationResult.Loading)
            // Builds the same list-of-lists shape as delete, for example [["P1", "2"]].
            val tickets = listOf(listOf(packageId, version))

            val request = GetOrderPackageSignatureList(
                packageVersionPairs = tickets,
                ticket = SessionHolder.legalEntity?.ticket,
            )

            val resource = repository.getOrderPackageSignatureList(request)
            if (resource.isSuccess()) {
                orderPackageSignatureListResult.setValue(
                    OperationResult.Success(resource.data)
                )
            } else if (resource.isError()) {
                resource.error?.let { error ->
                    orderPackageSignatureListResult.setValue(OperationResult.Error(error))
                }
            }
        }

    }


    fun getOrderPackages() {
        // Loading is posted synchronously before the launch, so observers see it even if the
        // coroutine is delayed.
        postLoading()
        // The coroutine is stored in the inherited job property, replacing the previous reference
        // each time this is called.
        job = viewModelScope.launch(dispatchers.mainDispatcher) {
            val request = GetOrderPackagesV4(flowOrderType = "Server")
            val resource = repository.getOrderPackages(request)
            postResource(resource)
        }
    }

    fun sendOrderPackageToCore(
        packageId: String,
        version: String,
    ) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            sendOrderPackageToCoreResult.setValue(OperationResult.Loading)

            // The id and version are inserted verbatim as attribute values: "P1" and "2" give
            // <PackageEnvelope><Package Id="P1" Version="2" /></PackageEnvelope>.
            val request =
                "<PackageEnvelope><Package Id=\"$packageId\" Version=\"$version\" /></PackageEnvelope>"

            val sendRequest = SendOrderPackageToCoreV4(
                packageIdXmlString = request,
                authenticationType = "NOAUTH",
                ticket = SessionHolder.legalEntity?.ticket
            )
            val resource = repository.sendOrderPackageToCore(sendRequest)
            // Any successful call is posted as Success with the raw body; no success flag is
            // inspected and the package list is not reloaded.
            if (resource.isSuccess()) {
                sendOrderPackageToCoreResult.setValue(
                    OperationResult.Success(resource.data)
                )
            } else if (resource.isError()) {
                resource.error?.let { error ->
                    sendOrderPackageToCoreResult.setValue(OperationResult.Error(error))
                }
            }
        }
    }

    /**
     * Takes content the caller has already zipped and sends it as is. A successful upload does not
     * reload the package list, unlike delete and reset-dates.
     */
    fun uploadSignedOrderPackages(zippedContent: String) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            uploadSignedOrderPackagesResult.setValue(OperationResult.Loading)
            val requestBody = UploadSignedOrderPackagesV4(
                zippedContent = zippedContent,
                flowOrderType = "",
                authenticationType = "NOAUTH",
                ticket = SessionHolder.legalEntity?.ticket
            )

            val resource = repository.uploadSignedOrderPackages(requestBody)
            if (resource.isSuccess()) {
                // As elsewhere, only an explicit false success flag becomes an error, with the
                // errorList values joined by ", ".
                if (resource.data?.success == false) {
                    uploadSignedOrderPackagesResult.setValue(
                        OperationResult.Error(
                            NetworkError(5, resource.data?.errorList?.values?.joinToString(), null)
                        )
                    )
                } else {
                    uploadSignedOrderPackagesResult.setValue(
                        OperationResult.Success(resource.data)
                    )
                }

            } else if (resource.isError()) {
                resource.error?.let { error ->
                    uploadSignedOrderPackagesResult.setValue(OperationResult.Error(error))
                }
            }
        }
    }

    /**
     * Returns pkg directly, so it throws UninitializedPropertyAccessException until pkg has been
     * assigned.
     */
    fun currentPackage(): GetOrderPackagesV4Response {
        return pkg
    }

}
