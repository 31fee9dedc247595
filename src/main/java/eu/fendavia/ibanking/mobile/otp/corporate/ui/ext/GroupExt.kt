package eu.fendavia.ibanking.mobile.otp.corporate.ui.ext

import androidx.constraintlayout.widget.Group

/** Shows every view the group references. */
fun showGroup(group: Group) = group.show()

/** Takes every view the group references out of the layout. */
fun hideGroup(group: Group) = group.hide()
