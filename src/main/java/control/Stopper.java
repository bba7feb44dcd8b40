package control;

/** Something the program stops once; force tells whether pending work is cancelled too. */
public class Stopper {
    public volatile boolean stopped;
    public volatile boolean forced;

    public void stop(boolean force) {
        forced |= force;
        stopped = true;
    }
}
