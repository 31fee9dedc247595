/*
 * Base declaration for a package fragment: it passes its module, empty annotations, its short name
 * and no source to BundleExt, sends visitors to visitPackageFragment, and prints as displayName.
 */
package packagefragments

import annotations.AnnotationSet
import descriptors.DeclarationModule
import descriptors.DeclarationVisitor
import descriptors.PackageFragmentDeclaration
import descriptors.SourceInfo
import names.QualifiedName

abstract class PackageFragment(
    module: DeclarationModule,
    fqName: QualifiedName
) : BundleExt(module, AnnotationSet.Defaults.EMPTY, fqName.shortName(), SourceInfo.NONE), PackageFragmentDeclaration {
    final override val fqName: QualifiedName = fqName
    val displayName: String = "package $fqName of $module"

    final override fun <R, D> accept(visitor: DeclarationVisitor<R, D>, data: D): R = visitor.visitPackageFragment(this, data)

    /**
     * Narrows the inherited module to DeclarationModule; the cast throws if super returns another
     * type.
     */
    final override fun getModule(): DeclarationModule = super.getModule() as DeclarationModule

    override fun getSource(): SourceInfo = SourceInfo.NONE

    override fun toString(): String = displayName
}
