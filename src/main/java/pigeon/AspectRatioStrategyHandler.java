/*
 * Dispatches one decoded channel message to AspectRatioStrategyApi by the fixed method number.
 * Numbers 0 to 2 build a strategy and bind it to the given identifier, while 3 and 4 look the
 * identifier up and read a field. Any exception, including a bad cast or a short argument list,
 * becomes the error reply instead of escaping onMessage.
 */
package pigeon;

import calls.MethodCall;

import channels.CameraControlHost;

import java.util.List;

import messaging.MessageHandler;

import replies.Replies;

import results.SuccessResult;

/**
 * Answers one AspectRatioStrategy channel (method 0 to 4 in the order setUpAspectRatioStrategy registers them).
 * The decoded message is the argument list, the first argument an identifier; the reply is [result] or the error.
 */
public final class AspectRatioStrategyHandler implements MessageHandler {
    public final AspectRatioStrategyApi api;
    public final int method;

    public AspectRatioStrategyHandler(AspectRatioStrategyApi api, int method) {
        this.api = api;
        this.method = method;
    }

    @Override
    public void onMessage(Object message, MethodCall reply) {
        List<?> args = (List<?>) message;
        CameraControlHost.Controller instances = api.pigeonRegistrar.instances;
        List<Object> answer;
        try {
            // Arguments are read through Number, so either boxed integer width is accepted.
            long identifier = ((Number) args.get(0)).longValue();
            Object result = null;
            switch (method) {
                case 0:
                    instances.update(identifier, api.pigeon_defaultConstructor(
                            ((Number) args.get(1)).longValue(), ((Number) args.get(2)).longValue()));
                    break;
                case 1:
                    instances.update(identifier, api.ratio_16_9FallbackAutoStrategy());
                    break;
                case 2:
                    instances.update(identifier, api.ratio_4_3FallbackAutoStrategy());
                    break;
                case 3:
                    result = api.getFallbackRule(api.pigeonRegistrar.strategy(identifier));
                    break;
                // Any method number above 3, not only 4, reads the preferred aspect ratio.
                default:
                    result = api.getPreferredAspectRatio(api.pigeonRegistrar.strategy(identifier));
            }
            // The creation methods leave result null, so their success reply carries a null
            // result.
            answer = SuccessResult.of(result);
        } catch (Throwable error) {
            answer = Replies.wrap(error);
        }
        reply.reply(answer);
    }
}
