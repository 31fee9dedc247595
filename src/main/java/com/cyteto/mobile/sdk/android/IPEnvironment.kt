package com.cyteto.mobile.sdk.android

/**
 * The possible environments the SDK can interact with.
 */
enum class IPEnvironment {
    SANDBOX,

    PRODUCTION;
}
