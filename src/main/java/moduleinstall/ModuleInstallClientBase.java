/*
 * Concrete subclass of ModuleInstallBaseStub with no members, which makes the abstract base
 * instantiable.
 */
package moduleinstall;

public final class ModuleInstallClientBase extends ModuleInstallBaseStub {
}
