package app.holder;

import aead.AeadParameters;

import android.graphics.Typeface;

import com.google.crypto.tink.aead.AesCtrHmacAeadKey;

import calls.MethodCall;

import core.SecretBytes;

import java.security.GeneralSecurityException;

import keys.KeyPrimitive;

import messaging.Codec;
import messaging.Disposable;
import messaging.MessageHandler;
import messaging.MessageSender;
import messaging.Messenger;

/**
 * Serves several roles, chosen by constructor: an AES-CTR-HMAC key builder, an emoji metadata
 * repository (typeface with its metadata), a named message channel, and a holder of surface caches.
 */
public final class ObjectHolder {
    // Key builder role.
    public AeadParameters parameters;
    public SecretBytes aesKeyBytes;
    public SecretBytes hmacKeyBytes;
    public Integer idRequirement;

    // Metadata repository role.
    public Typeface typeface;
    public Object metadata;

    // Message channel role: messages on `name` go through `messenger`, encoded by `codec`.
    public Object messenger;
    public String name;
    public Codec codec;

    // Cache holder role: a map whose values are the caches to release.
    public Object caches;

    public ObjectHolder(int kind, boolean unused) {
    }

    public ObjectHolder(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }

    /** taskQueue and the last two arguments (defaults mask, unused flag) do not change the channel. */
    public ObjectHolder(Object messenger, String name, Codec codec, Object taskQueue, int defaults, boolean unused) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Sends an event on the channel; the decoded reply (null when nobody answers) goes to reply. */
    public void postEvent(Object message, Disposable reply) {
        ((MessageSender.Transport) messenger).send(name, codec.encodeMessage(message),
                answer -> reply.onPigeonReply(codec.decodeMessage(answer)));
    }

    /** Lets handler answer the channel's messages; null removes the handler. */
    public void setChannelHandler(MessageHandler handler) {
        ((Messenger) messenger).setMessageHandler(name, handler == null ? null : (message, reply) ->
                handler.onMessage(codec.decodeMessage(message), new MethodCall(answer -> reply.accept(codec.encodeMessage(answer)))));
    }

    /** Has Tink's key builder check the key sizes against the parameters and the id requirement against the variant. */
    public KeyPrimitive build() throws GeneralSecurityException {
        if (parameters == null || aesKeyBytes == null || hmacKeyBytes == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        return new KeyPrimitive(parameters, AesCtrHmacAeadKey.builder()
                .setParameters((com.google.crypto.tink.aead.AesCtrHmacAeadParameters) parameters.tinkParameters)
                .setAesKeyBytes(aesKeyBytes.value).setHmacKeyBytes(hmacKeyBytes.value)
                .setIdRequirement(idRequirement).build());
    }
}
