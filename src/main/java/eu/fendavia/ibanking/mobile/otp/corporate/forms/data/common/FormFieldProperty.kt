/*
 * Maps each form field attribute to the lowercase camelCase name string held in value, so these
 * names are written once rather than repeated as literals.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common

/**
 * Each constant pairs with one string, and all the strings are distinct, so a lookup by value
 * finds at most one constant.
 */
enum class FormFieldProperty(val value: String) {
    TYPE(value = "type"),
    ORDER(value = "order"),
    LABEL(value = "label"),
    REQUIRED(value = "required"),
    READONLY(value = "readonly"),
    MIN_LENGTH (value = "minLength"),
    MAX_LENGTH(value = "maxLength"),
    WITH_POSTBACK(value = "withPostback"),
    OPTION_LABELS(value = "optionLabels"),
    ENUM(value = "enum"),
    SLIDER(value = "slider"),
    IS_AMOUNT(value = "isAmount"),
    DEFAULT(value = "default"),
    VISIBLE(value = "visible"),
    LABEL_EXPANDED(value = "labelExpanded"),
    SEPARATOR(value = "separator"),
    RIGHT_LABEL(value = "rightLabel"),
    HELPER(value = "helper"),
    MODE(value = "mode"),
    MINIMUM(value = "minimum"),
    MAXIMUM(value = "maximum"),
    DATE_FORMAT(value = "dateFormat"),
    REQUIRED_MESSAGE(value = "requiredMessage"),
    /**
     * Unlike most names here, this string is all lowercase, so it does not follow the word split
     * of the constant name.
     */
    DATE_PICKER(value = "datepicker"),
    DEPENDENCIES(value = "dependencies"),
    DEPENDENCY(value = "dependency"),
    DEPENDENCY_RULE(value = "dependencyRule"),
    HIDDEN(value = "hidden"),
    SUFFIX(value = "suffix"),
    SERVER_ERRORS(value = "serverErrors")
}
