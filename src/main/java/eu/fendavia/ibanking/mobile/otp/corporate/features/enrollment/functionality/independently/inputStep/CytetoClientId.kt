package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

/**
 * Read from the system parameters under "CytetoClientId"; this suspends, so call it from a coroutine.
 */
internal suspend fun EnrollmentIndependentlyInputStep.cytetoClientId(): String? {
    return systemParams.getSystemParameter("CytetoClientId")
}
