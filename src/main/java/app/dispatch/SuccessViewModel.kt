package app.dispatch

import androidx.lifecycle.ViewModel

/** The exchange office success screen's view model (SoldaZoSuccessFragment declares it and reads none of its members). */
class SuccessViewModel : ViewModel()
