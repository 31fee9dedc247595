/*
 * A g6.e_2 subclass that keeps a task source in a final field set once.
 */
package moduleinstall;

public final class ModuleInstallTaskHolder extends g6.e_2 {
    public final p7.h_2 taskSource;

    public ModuleInstallTaskHolder(p7.h_2 taskSource) {
        this.taskSource = taskSource;
    }
}
