/*
 * Self-typed builder: add registers a c for a class and returns T, allowing chained calls.
 */
package typed.query;

import y9.c;

public interface ConsumerBuilder<T extends ConsumerBuilder<T>> {

    <U> T add(Class<U> consumerType, c<? super U> encoder);
}
