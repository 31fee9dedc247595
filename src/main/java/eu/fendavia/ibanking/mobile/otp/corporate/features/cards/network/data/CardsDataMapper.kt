/*
 * Converts card data into models for the UI and for storage. Grid-mapped turnover columns become
 * ProductDetails rows, and remote AllCard responses become CardItem entries on the IO dispatcher.
 * The instance method needs the injected GridMapper, while the companion function needs no
 * instance and keeps no state.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data

import com.seldedex.holos.data.common.GridMapper
import com.seldedex.holos.data.local.dao.SystemParamsDao
import com.squareup.moshi.Moshi
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.AllCard
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CardsDataMapper(
    private val gridMapper: GridMapper,
    moshi: Moshi,
    systemParamsDao: SystemParamsDao
) {

    /**
     * Builds one ProductDetails per entry that the grid mapper returns, in iteration order. Each
     * one gets the key's columnName, the entry value and the key itself, in that order.
     */
    suspend fun mapCardTurnoverDetailToProductDetails(
        gridName: String?, columnName: String
    ): List<ProductDetails> {
        // gridName must not be null; a null here throws NullPointerException. columnName is
        // passed on unchanged.
        val mappedResult = gridMapper.mapWithColumn(gridName!!, columnName)

        val productDetailsList = mutableListOf<ProductDetails>()
        mappedResult.map {
            // Every key must have a non-null columnName; a null one throws NullPointerException
            // and stops the whole mapping.
            productDetailsList.add(
                ProductDetails(it.key.columnName!!, it.value, it.key)
            )
        }
        // Returns a read-only List view built from the mutable list that collected the results.
        return productDetailsList.toList()
    }

    companion object {

        /**
         * Runs on Dispatchers.IO and returns one CardItem per AllCard, in the same order; a null
         * input list gives an empty list.
         */
        suspend fun mapGetAllPrimaryCardBalance(
            getAllCard: List<AllCard>?
        ) = withContext(Dispatchers.IO) {
            getAllCard?.map {
                // Most fields copy across unchanged. A null availableBalance becomes 0.0, a
                // creditCardFlag of 1 becomes true, any other number becomes false and null stays
                // null, and cardCategoryCode fills cardCategory.
                CardItem(
                    clientName = it.clientName,
                    customName = it.customName,
                    cardID = it.cardID,
                    cardType = it.cardType,
                    availableBalance = it.availableBalance ?: 0.0,
                    currencyCode = it.currencyCode,
                    cardTypeDescription = it.cardTypeDescription,
                    protectedCardID = it.protectedCardID,
                    productCodeCard = it.productCodeCard,
                    isCreditCardFlag = it.creditCardFlag?.let { credit -> credit == 1 },
                    primarySupplementary = it.primarySupplementary,
                    validTo = it.validTo,
                    hasForeignAccountFlag = it.hasForeignAccountFlag,
                    hasDomesticAccountFlag = it.hasDomesticAccountFlag,
                    newAccountType = it.newAccountType,
                    currencyCodeNumeric = it.currencyCodeNumeric,
                    reservation = it.reservation,
                    accountNumber = it.accountNumber,
                    cardStatus = it.cardStatus,
                    cardHolder = it.cardHolder,
                    cardCategory = it.cardCategoryCode,
                    cardName = it.cardName,
                    brisaVia = it.brisaVia,
                    expDate = it.expDate,
                    maskPan = it.maskPan,
                    creditDebit = it.creditDebit
                )
            } ?: emptyList()
        }
    }
}
