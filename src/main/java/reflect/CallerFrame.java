/*
 * A link in a chain of frames, where each frame returns the frame of its caller.
 */
package reflect;

public interface CallerFrame {
    CallerFrame getCallerFrame();
}
