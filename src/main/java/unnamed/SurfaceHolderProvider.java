/*
 * Declares one method that returns a ClickListener, named getSurfaceHolder.
 */
package unnamed;

public interface SurfaceHolderProvider {
    ClickListener getSurfaceHolder();
}
