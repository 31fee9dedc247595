/*
 * Abstract base that calls the s6.b_2 constructor with a null string and 0.
 */
package moduleinstall;

public abstract class ModuleInstallBaseStub extends s6.b_2 {
    protected ModuleInstallBaseStub() {
        super(null, 0);
    }
}
