package channel;

import calls.MethodResult;

import messaging.MethodCall;

/** Handles one call of a method channel. */
public interface Disposable {
    void handleMethodCall(MethodCall methodCall, MethodResult methodResult);
}
