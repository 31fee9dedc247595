/*
 * Callback that reports the adapter position a snap helper settled on.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView

interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
