// Stand-in for the Cyteto mobile-identity SDK (a sign-in service that no registry serves): one request
// of its service, as the enrollment's input step builds it (endpoint, parameters, timeouts, OAuth
// client id, redirect URI, response type, login hint and scope).
package com.cyteto.mobile.sdk.android.request

import android.net.Uri

class AuthRequest(
    val apiType: API_TYPE,
    val uri: Uri?,
    val params: HashMap<String, String>?,
    val headers: HashMap<String, String>?,
    val connectTimeout: Long,
    val readTimeout: Long,
    val clientId: String,
    val redirectUri: Uri?,
    val responseType: String,
    val loginHint: String?,
    val scope: String?
)
