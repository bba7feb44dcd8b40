/*
 * A callback that receives a decoded channel message and the MethodCall to reply through.
 */
package messaging;

import calls.MethodCall;

public interface MessageHandler {
    void onMessage(Object message, MethodCall reply);
}
