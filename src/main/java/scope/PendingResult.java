package scope;

/** A job that ends with a value (async.PendingResult is the one the program creates). */
public interface PendingResult extends JobBase {
}
