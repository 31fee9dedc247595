package core

/**
 * The service IpsPaymentSuccessFragment declares as injected (`injectedService`). The fragment
 * calls no member of it and reads it nowhere, so Koin never resolves it; no module provides it.
 */
interface InjectedService
