/*
 * Two ways of enrolling, each holding a private integer code.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.landing.model

enum class EnrollmentType(private val value: Int) {
    INDEPENDENTLY(1),
    VIA_BRANCH_OFFICE_OR_CONTACT_CENTRE(2)
}
