/*
 * Names three kinds: a plain form, creating a workflow, and continuing one from a list.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common

enum class FormType {
    FORM,
    CREATE_WORKFLOW,
    CONTINUE_WORKFLOW_FROM_LIST
}
