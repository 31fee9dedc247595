/*
 * Hands out a new DescriptorFactoryStub on each get; Holder keeps one shared provider, created on
 * Holder's first use.
 */
package provider;

import inject.InstanceFactory;

public final class DescriptorFactoryStubProvider implements InstanceFactory {
  @Override
  public final Object get() {
    return new DescriptorFactoryStub();
  }

  public static final class Holder {
    public static final DescriptorFactoryStubProvider instance = new DescriptorFactoryStubProvider();
  }
}
