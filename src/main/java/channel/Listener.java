package channel;

import messaging.MethodCall;

/** Handles one message of a message channel and answers through the reply. */
public interface Listener {
    void onMethodCall(Object message, MethodCall reply);
}
