package lifecycle

import android.util.Log
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData

/** Log helpers, and the authentication type and field values of a signature. */
object LifecycleScopes {

    @JvmStatic
    fun tag(name: String): String = name

    /** Logs [format] filled with [arg] at debug level. */
    @JvmStatic
    fun logDebug(tag: String, arg: Any?, format: String) {
        Log.d(tag(tag), String.format(format, arg))
    }

    /**
     * The authentication type of a signature over three fields: their names, signed in this order
     * (the details' priorities).
     */
    @JvmStatic
    fun authenticationTypeOf(action1: String, action2: String, action3: String): CommissionData.AuthenticationType =
        CommissionData.AuthenticationType(
            authenticationTypeDetails = listOf(action1, action2, action3).mapIndexed { index, name ->
                CommissionData.AuthenticationTypeDetail(fieldName = name, fieldPriority = (index + 1).toString(), fieldDirection = "", fieldCharMax = 0)
            }
        )

    /** The values of the authentication type's fields, in its priority order, taken from fields by name. */
    @JvmStatic
    fun signatureFieldsOf(fields: Map<String, String>, authenticationTypeName: CommissionData.AuthenticationType): Array<String> =
        authenticationTypeName.authenticationTypeDetails.orEmpty()
            .sortedBy { it.fieldPriority?.toIntOrNull() ?: Int.MAX_VALUE }
            .map { fields[it.fieldName].orEmpty() }
            .toTypedArray()
}
