@file:JvmName("LocationListUtilKt")

package app.core2

import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch

/** The location's address line: its street and number, "Terazije 5". */
fun AtmBranch.formattedName(): String = listOfNotNull(street, streetNumber).joinToString(" ")
