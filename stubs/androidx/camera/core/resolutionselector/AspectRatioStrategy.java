// Stand-in for CameraX's AspectRatioStrategy: a preferred aspect ratio and a fallback rule.
package androidx.camera.core.resolutionselector;

/**
 * Holds a preferred aspect ratio and a fallback rule, which its two getters return unchanged.
 */
public final class AspectRatioStrategy {
    public static final int FALLBACK_RULE_AUTO = 1;
    // AspectRatio.RATIO_4_3 is 0, RATIO_16_9 is 1.
    public static final AspectRatioStrategy RATIO_4_3_FALLBACK_AUTO_STRATEGY = new AspectRatioStrategy(0, FALLBACK_RULE_AUTO);
    public static final AspectRatioStrategy RATIO_16_9_FALLBACK_AUTO_STRATEGY = new AspectRatioStrategy(1, FALLBACK_RULE_AUTO);

    private final int preferredAspectRatio;
    private final int fallbackRule;

    public AspectRatioStrategy(int preferredAspectRatio, int fallbackRule) {
        this.preferredAspectRatio = preferredAspectRatio;
        this.fallbackRule = fallbackRule;
    }

    public int getPreferredAspectRatio() {
        return preferredAspectRatio;
    }

    public int getFallbackRule() {
        return fallbackRule;
    }
}
