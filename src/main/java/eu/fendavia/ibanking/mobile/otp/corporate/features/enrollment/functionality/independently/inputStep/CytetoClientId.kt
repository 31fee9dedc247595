package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

/**
 * Read from configApi() under "CytetoClientId"; this suspends, so call it from a coroutine.
 */
internal suspend fun EnrollmentIndependentlyInputStep.cytetoClientId(): String {
    return configApi().getString("CytetoClientId")
}
