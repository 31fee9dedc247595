/*
 * Lists the nine field kinds, each tied to the lowercase string in value that names it, such as
 * INTEGER to "integer".
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common

enum class FormFieldType(val value: String) {
    LABEL(value = "label"),
    HIDDEN(value = "hidden"),
    TEXT(value = "text"),
    SELECT(value = "select"),
    DATE(value = "date"),
    FLOAT(value = "float"),
    INTEGER(value = "integer"),
    CHECKBOX(value = "checkbox"),
    RANGE(value = "range")
}
