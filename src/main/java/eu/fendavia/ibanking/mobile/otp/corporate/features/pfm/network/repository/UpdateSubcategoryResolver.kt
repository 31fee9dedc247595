/*
 * Carries one UpdateSubcategory, supplied at construction, and sends it through the repository's
 * data source each time fetch runs.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.repository

import com.seldedex.holos.data.common.DataResolver
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateSubcategory
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A [DataResolver] that handles updating an existing subcategory.
 */
class UpdateSubcategoryResolver(
    private val repository: MyFinancesRepositoryImpl,
    private val subcategory: UpdateSubcategory,
    dispatcher: CoroutineDispatcher
) : DataResolver<Unit>(dispatcher) {

    override suspend fun fetch() {
        // No result is read back, which matches the Unit type argument given to DataResolver.
        repository.dataSource.updateSubcategory(subcategory)
    }
}
