/*
 * Holds one sales offer decoded from JSON and turns its CTA target text into a module and action
 * pair, and can also travel between Android components as a Parcelable. resolveTarget works only
 * on ctaTarget: it strips "Sme", lowercases the rest, then tests keywords in a fixed order where
 * the first match wins. writeToParcel and CREATOR.createFromParcel read and write the thirteen
 * strings by position, so their order must stay identical to the constructor's. offerStartDate is
 * the one non-null field, and both the JSON adapter and the parcel reader enforce it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dashboard.crm.CrmSaleTarget

@JsonClass(generateAdapter = true)
data class CrmIxveTia(
    @Json(name = "ClientId") val clientId: String?,
    @Json(name = "OfferType") val offerType: String?,
    @Json(name = "OfferTitle") val offerTitle: String?,
    @Json(name = "Description") val description: String?,
    @Json(name = "CreditRequestId") val creditRequestId: String?,
    @Json(name = "OpportunityIde") val opportunityId: String?,
    @Json(name = "OfferStartDate") val offerStartDate: String,
    @Json(name = "OfferEndDate") val offerEndDate: String?,
    @Json(name = "PopUp") val popUp: String?,
    @Json(name = "PopUpMedia") val popUpMedia: String?,
    @Json(name = "CtaTarget") val ctaTarget: String?,
    @Json(name = "CtaMsg") val ctaMsg: String?,
    @Json(name = "Priority") val priority: String?
) : Parcelable {

    // Maps the CTA target to the module and action it opens; null when the target is not recognised.
    fun resolveTarget(): CrmSaleTarget? {
        // Branches run top to bottom and the first hit decides, so longer keywords must come
        // before shorter ones they contain. Only the exact-case "Sme" is removed before
        // lowercasing: "SmePayments" becomes "payments" and maps to PAYMENTS. When ctaTarget is
        // null, each let yields null, "== true" is false, and the last branch yields false, so the
        // result is null.
        val module = when {
            // Checked first, so any target that contains "dashboard" maps here even if it also
            // holds another keyword.
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("dashboard")} == true -> CrmSaleModule.DASHBOARD
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("myinfo")} == true -> CrmSaleModule.MY_INFO
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("pushsettings")} == true -> CrmSaleModule.PUSH_SETTINGS
            // Must stay below "pushsettings": "PushSettings" also contains "settings" and would
            // otherwise map to SETTINGS.
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("settings")} == true -> CrmSaleModule.SETTINGS
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("crmofficer")} == true -> CrmSaleModule.OFFICER
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("packagedetails")} == true -> CrmSaleModule.PACKAGE_DETAILS
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("darkmode")} == true -> CrmSaleModule.DARK_MODE
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("reportissue")} == true -> CrmSaleModule.REPORT_ISSUE
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("suggestion")} == true -> CrmSaleModule.SUGGESTION
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("payments")} == true ->  CrmSaleModule.PAYMENTS
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("loans")} == true -> CrmSaleModule.LOANS
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("accounts")} == true -> CrmSaleModule.ACCOUNTS
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("soldazo")} == true -> CrmSaleModule.EXCHANGE_OFFICE
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("currencylist")} == true -> CrmSaleModule.CURRENCY_LIST
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("inflows")} == true -> CrmSaleModule.INFLOWS
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("cards")} == true -> CrmSaleModule.CARDS
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("showipsqr")} == true -> CrmSaleModule.IPS_SHOW
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("einvoices")} == true -> CrmSaleModule.INVOICES
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("scanipsqr")} == true -> CrmSaleModule.IPS_SCAN
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("https://") == true || it?.lowercase()?.contains("http://") == true} -> CrmSaleModule.EXTERNAL_LINK
            else -> null
        }

        // With an unknown target there is no pair to build, so the action when is skipped.
        if (module == null) return null

        // Repeats the module tests on the same unchanged ctaTarget with the same set of
        // conditions. Any value that matched a module matches here too, so action is never null at
        // this point. When adding a target, keep the two lists in step.
        val action = when {
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("dashboard")} == true -> CrmSaleAction.DASHBOARD
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("myinfo")} == true -> CrmSaleAction.MY_INFO
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("pushsettings")} == true -> CrmSaleAction.PUSH_SETTINGS
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("settings")} == true -> CrmSaleAction.SETTINGS
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("crmofficer")} == true -> CrmSaleAction.OFFICER
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("packagedetails")} == true -> CrmSaleAction.PACKAGE_DETAILS
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("darkmode")} == true -> CrmSaleAction.DARK_MODE
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("reportissue")} == true -> CrmSaleAction.REPORT_ISSUE
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("suggestion")} == true -> CrmSaleAction.SUGGESTION
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("payments")} == true -> CrmSaleAction.PAYMENTS
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("loans")} == true -> CrmSaleAction.LOANS
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("accounts")} == true -> CrmSaleAction.ACCOUNTS
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("soldazo")} == true -> CrmSaleAction.EXCHANGE_OFFICE
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("currencylist")} == true -> CrmSaleAction.CURRENCY_LIST
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("inflows")} == true -> CrmSaleAction.INFLOWS
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("cards")} == true -> CrmSaleAction.CARDS
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("showipsqr")} == true -> CrmSaleAction.IPS_SHOW
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("scanipsqr")} == true -> CrmSaleAction.IPS_SCAN
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("einvoices")} == true -> CrmSaleAction.INVOICES
            ctaTarget?.replace("Sme", "").let { it?.lowercase()?.contains("https://") == true || it?.lowercase()?.contains("http://") == true} -> CrmSaleAction.EXTERNAL_LINK
            else -> null
        }

        // The module and action are always picked from the same keyword list, e.g. "SmeCards"
        // gives CARDS for both.
        return CrmSaleTarget(module, action)
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all thirteen fields in constructor order; createFromParcel reads them back by
     * position. writeString also accepts null, which is how the nullable fields survive the round
     * trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientId);
        dest.writeString(offerType);
        dest.writeString(offerTitle);
        dest.writeString(description);
        dest.writeString(creditRequestId);
        dest.writeString(opportunityId);
        // Seventh slot: the reader applies !! to this position, so it must keep holding the
        // non-null start date.
        dest.writeString(offerStartDate);
        dest.writeString(offerEndDate);
        dest.writeString(popUp);
        dest.writeString(popUpMedia);
        dest.writeString(ctaTarget);
        dest.writeString(ctaMsg);
        dest.writeString(priority);
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CrmIxveTia> {
            // Reads the thirteen strings in the order writeToParcel wrote them. Any reordering on
            // either side silently shifts values into the wrong properties.
            override fun createFromParcel(parcel: Parcel): CrmIxveTia {
                return CrmIxveTia(
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString()!!, parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString()
                )
            }

            // Gives Android a typed array of nulls of the requested length when it unparcels
            // arrays of offers.
            override fun newArray(size: Int): Array<CrmIxveTia?> {
                return arrayOfNulls(size)
            }
        }
    }

}
