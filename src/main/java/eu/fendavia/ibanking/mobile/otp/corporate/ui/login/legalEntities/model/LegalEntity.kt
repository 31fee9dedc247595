/*
 * Holds one legal entity the user can act for, as a Parcelable so it can be passed between Android
 * components. Its factory builds a list of them from a GetLegalEntitiesResult response by copying
 * each principalData element field by field, and isActiveBool turns the textual isActive flag into
 * a Boolean.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.model

import android.os.Parcelable
import com.seldedex.holos.data.model.response.GetLegalEntitiesResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class LegalEntity(
    val channelActive: Boolean?, //Channel active
    val companyIdentityNumber: String?, //Company ID number
    val isActive: String?,
    val isResident: String?,
    val legalEntityID: String?, // ID
    val locality: String?, // locality
    val name: String?, // Name
    val principalID: String?,
    val principalName: String?, // principal name
    val securitiesUserTypeCode: String?,
    val socialIdentityNumber: String?,
    val street: String?,
    val userTypeID: String?, //user type id
    val userUniqueIdentifier: String?,
    val webActive: Boolean?, //Web active
    val documentContent: String?, //document content -> photo
) : Parcelable {

    /**
     * Kotlin's String?.toBoolean is true only for "true" in any letter case, so "TRUE" gives true
     * while "1", "yes" or null give false.
     */
    val isActiveBool get() = this.isActive.toBoolean()


    companion object LegalEntityFactory {

        // Returns null when data or its principalData is null; an empty principalData gives an
        // empty list. data!! throws NullPointerException if any element is null, so one missing
        // entry fails the whole conversion.
        fun toLegalEntities(data: GetLegalEntitiesResult?): List<LegalEntity>? {
            return data?.let {
                it.principalData?.map { data ->
                    data!!
                    LegalEntity(
                        companyIdentityNumber = data.companyIdentityNumber,
                        isActive = data.isActive,
                        isResident = data.isResident,
                        legalEntityID = data.legalEntityID,
                        locality = data.locality,
                        channelActive = data.channelActive,
                        name = data.name,
                        principalID = data.principalID,
                        principalName = data.principalName,
                        securitiesUserTypeCode = data.securitiesUserTypeCode.toString(),
                        socialIdentityNumber = data.socialIdentityNumber,
                        street = data.street,
                        userTypeID = data.userTypeID,
                        webActive = data.webActive,
                        userUniqueIdentifier = data.userUniqueIdentifier,
                        documentContent = data.documentContent,

                    )
                }
            }
        }

    }
}
