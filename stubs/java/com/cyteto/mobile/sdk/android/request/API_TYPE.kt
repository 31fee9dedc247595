// Stand-in for the Cyteto mobile-identity SDK (a sign-in service that no registry serves): the kinds
// of request its service sends (the operator's coverage check, the phone-number authorization).
package com.cyteto.mobile.sdk.android.request

enum class API_TYPE { COVERAGE, AUTH, OTHER }
