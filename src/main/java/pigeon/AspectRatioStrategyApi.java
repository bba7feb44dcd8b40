/*
 * Backs the AspectRatioStrategy channels. The handler calls these methods to build strategies or
 * read their fields, and the Registrar maps identifiers to the instances stored so far. The
 * factory methods only return instances; AspectRatioStrategyHandler stores them under the caller's
 * identifier.
 */
package pigeon;

import androidx.camera.core.resolutionselector.AspectRatioStrategy;

import channels.CameraControlHost;

import messaging.Codec;

import unnamed.DefaultCodec;

/** Makes and reads CameraX aspect ratio strategies for the other side, which names them by identifier. */
public class AspectRatioStrategyApi {
    public final Registrar pigeonRegistrar = new Registrar();

    /** The channels' codec and the instances made so far, by identifier. */
    public static final class Registrar {
        public final Codec codec = new DefaultCodec(1);
        public final CameraControlHost.Controller instances = new CameraControlHost.Controller();

        public Codec getCodec() {
            return codec;
        }

        public AspectRatioStrategy strategy(long identifier) {
            Object instance = instances.instances.get(identifier);
            // A missing identifier and one mapped to another type both fail with the same
            // IllegalStateException.
            if (!(instance instanceof AspectRatioStrategy)) {
                throw new IllegalStateException("No AspectRatioStrategy with identifier " + identifier);
            }
            return (AspectRatioStrategy) instance;
        }
    }

    public AspectRatioStrategy pigeon_defaultConstructor(long preferredAspectRatio, long fallbackRule) {
        // The narrowing casts keep only the low 32 bits of each long.
        return new AspectRatioStrategy((int) preferredAspectRatio, (int) fallbackRule);
    }

    public AspectRatioStrategy ratio_16_9FallbackAutoStrategy() {
        // This returns the shared CameraX constant, so every identifier bound through this method
        // refers to the same instance.
        return AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY;
    }

    public AspectRatioStrategy ratio_4_3FallbackAutoStrategy() {
        return AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY;
    }

    public long getFallbackRule(AspectRatioStrategy strategy) {
        return strategy.getFallbackRule();
    }

    public long getPreferredAspectRatio(AspectRatioStrategy strategy) {
        return strategy.getPreferredAspectRatio();
    }
}
