package scope;

/** What a suspend block is started in (async.Scope is the one the program creates). */
public interface TaskScope {
}
