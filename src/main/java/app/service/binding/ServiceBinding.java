package app.service.binding;

import app.contract.ServiceContract;

import app.remote.ServiceClient;

import kotlin.jvm.internal.Intrinsics;

/** Implements {@link ServiceContract} on top of a {@link ServiceClient}. */
public final class ServiceBinding implements ServiceContract {

  public final ServiceClient service;

  /**
   * The client is required. A null one fails here, at construction, not on a later call.
   */
  public ServiceBinding(ServiceClient service) {
    Intrinsics.checkNotNullParameter(service, "service");
    this.service = service;
  }
}
