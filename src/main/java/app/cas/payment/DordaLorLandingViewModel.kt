package app.cas.payment

import androidx.lifecycle.ViewModel

/** The CAS (DordaLor) landing screen's view model; the screen keeps no state in it yet. */
class DordaLorLandingViewModel : ViewModel()
