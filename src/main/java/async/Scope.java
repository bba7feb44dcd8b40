/*
 * Carries the dispatcher that Builders.startAsync hands each started block to.
 */
package async;

import scope.TaskScope;

public class Scope implements TaskScope {
    public final Dispatcher dispatcher;

    public Scope(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
