/*
 * Hands out a new DescriptorFactory on each get; Holder keeps one shared provider, created on
 * Holder's first use.
 */
package provider;

import inject.InstanceFactory;

public final class DescriptorFactoryProvider implements InstanceFactory {
  @Override
  public final Object get() {
    return new DescriptorFactory();
  }

  public static final class Holder {
    public static final DescriptorFactoryProvider instance = new DescriptorFactoryProvider();
  }
}
