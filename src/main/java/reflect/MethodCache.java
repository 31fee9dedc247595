/*
 * Holds sets of reflected Method handles. emptyMethods is a fixed set with all three handles null,
 * and cachedMethods is a mutable static slot.
 */
package reflect;

import java.lang.reflect.Method;

public final class MethodCache
{
    /**
     * Every handle is null here, so any code using this set must check for null before invoking.
     */
    public static final MethodCache.MethodSet emptyMethods;
    /**
     * Starts as null, since no initializer assigns it.
     */
    public static MethodCache.MethodSet cachedMethods;

    static {
        emptyMethods = new MethodCache.MethodSet(null, null, null);
    }

    /**
     * Immutable holder of three possibly null Method references.
     */
    public static final class MethodSet
    {
        public final Method callerClassMethod;
        public final Method stackWalkMethod;
        public final Method currentMethod;

        public MethodSet(Method callerClassMethod, Method stackWalkMethod, Method currentMethod)
        {
            this.callerClassMethod = callerClassMethod;
            this.stackWalkMethod = stackWalkMethod;
            this.currentMethod = currentMethod;
        }
    }

}
