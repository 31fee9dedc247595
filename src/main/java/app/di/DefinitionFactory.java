/*
 * Creates instances for a Koin bean definition by passing the instance context straight to the
 * inherited resolve method.
 */
package app.di;

import org.koin.core.definition.BeanDefinition;

public final class DefinitionFactory<T> extends BaseFactory<T> {
    public DefinitionFactory(BeanDefinition<T> definition) {
        super(definition);
    }

    @Override
    public final T create(InstanceContext instanceContext) {
        return resolve(instanceContext);
    }
}
