package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

/**
 * Read from the system parameters under "CytetoRedirectUri"; this suspends, so call it from a
 * coroutine.
 */
internal suspend fun EnrollmentIndependentlyInputStep.cytetoRedirectUri(): String? {
    return systemParams.getSystemParameter("CytetoRedirectUri")
}
