/*
 * Distinguishes attachments that are downloaded from attachments that are uploaded.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.widgets

enum class AttachmentType {
    DOWNLOAD,
    UPLOAD
}
