/*
 * Supplies a supertype policy for Kotlin's type checker that rewrites each supertype through a
 * given substitutor before it is checked. The type-system context supplies the marker conversions
 * used inside transformType.
 */
package belvotix

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker

class SubstitutingTypeCapturer(
    private val sameModuleAs: TypeSystemContext,
    private val substitutor: TypeSubstitutor
) : TypeCheckerState.SupertypesPolicy.DoCustomTransform() {
    // Substitutes the supertype invariantly and converts the result back to a simple type.
    override fun transformType(state: TypeCheckerState, type: KotlinTypeMarker): SimpleTypeMarker = with(sameModuleAs) {
        // The cast throws if the marker is not a KotlinType, and the non-null assertion throws if
        // asSimpleType returns null.
        substitutor.safeSubstitute(type.toSimpleTypeMarker() as KotlinType, Variance.INVARIANT).asSimpleType()!!
    }
}
