package utils

import androidx.fragment.app.Fragment

/** What a fragment that registered on the event bus undoes when its view goes: it leaves the bus. */
fun cleanUpFragment(fragment: Fragment) = unregisterFromEventBus(fragment)
