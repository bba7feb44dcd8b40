/*
 * A Runnable that pairs an int kind with a target object; run acts only when kind is 26 and does
 * nothing for any other kind.
 */
package actions;

/** Kind 26 closes a ProcessorSurfaceOutput (target). */
public final class BoundConsumer implements Runnable {
    public final int kind;
    public final Object target;

    public BoundConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 26) {
            ((processing.ProcessorSurfaceOutput) target).close();
        }
    }
}
