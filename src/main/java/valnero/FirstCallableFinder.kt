/*
 * Finds the first callable in a DFS walk that satisfies the predicate and stores it in the shared
 * ObjectRef, which result reads. Once a match is stored, beforeChildren returns false, so the walk
 * enters no further children. Because the test runs in afterChildren, descendants are checked
 * before their parent.
 */
package valnero

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS

// Records the first visited callable that satisfies the predicate.
class FirstCallableFinder(
    val result: Ref.ObjectRef<CallableMemberDescriptor?>,
    val predicate: (CallableMemberDescriptor) -> Boolean
) : DFS.AbstractNodeHandler<CallableMemberDescriptor, CallableMemberDescriptor?>() {
    override fun result(): CallableMemberDescriptor? = result.element

    override fun afterChildren(current: CallableMemberDescriptor) {
        // The null check keeps the first match, so later matches never replace it.
        if (result.element == null && predicate.invoke(current)) {
            result.element = current
        }
    }

    override fun beforeChildren(current: CallableMemberDescriptor): Boolean = result.element == null
}
