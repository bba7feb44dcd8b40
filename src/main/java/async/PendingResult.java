package async;

/** A job whose value is read with await(). */
public class PendingResult extends Work implements scope.PendingResult {
}
