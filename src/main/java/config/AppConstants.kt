package config

/** The app's constants as the account details screen injects them; it reads none of them. */
class AppConstants
