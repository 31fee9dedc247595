/*
 * Bundle keys shared by newInstance and onViewCreated for the dropdown sheet arguments.
 */
@file:JvmName("OutlineDropDownBottomSheetDialogKt")

package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog

const val BUNDLE_ARGS_ITEMS = "items"

const val BUNDLE_ARGS_SELECTED_ID = "selectedId"

const val SEARCH = "search"

const val SEARCH_TITLE = "title"
