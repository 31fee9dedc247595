package common

import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.util.LocationType

/** The map pin of this location: the ATM pin for an ATM, the branch pin for every other code. */
fun AtmBranch.markerIconName(): String =
    if (serviceTypeCode == LocationType.ATM.value) "ic_prelogin_locations_atm.png" else "ic_prelogin_locations_branch.png"
