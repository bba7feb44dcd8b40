/*
 * Value object made of a config list, a request template and optional session options, with
 * equality, hashing and a readable string over all three.
 */
package app.ble.util;

import java.util.List;

public final class MainCaptureParams {
    public final List configs;
    public final int requestTemplate;
    public final androidx.camera.core.impl.Config sessionConfigOptions;

    /**
     * Configs must not be null, because getClass throws, while the session options may be null.
     */
    public MainCaptureParams(List configs, int i, androidx.camera.core.impl.Config sessionConfigOptions) {
        configs.getClass();
        this.configs = configs;
        this.requestTemplate = i;
        this.sessionConfigOptions = sessionConfigOptions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MainCaptureParams)) {
            return false;
        }
        MainCaptureParams other = (MainCaptureParams) obj;
        // Two instances are equal only when the configs, the template number and the options all
        // match.
        if (checks.Equality.areEqual(this.configs, other.configs) && this.requestTemplate == other.requestTemplate && checks.Equality.areEqual(this.sessionConfigOptions, other.sessionConfigOptions)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This mixes the configs hash and the template with factor 31, then adds the options hash,
        // which is 0 for null options.
        return hashing.ObjectHashing.hash(this.sessionConfigOptions) + io.flutter.view.HashMixer.mix(this.requestTemplate, this.configs.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // The template is printed through the template name lookup, not as its raw number.
        return "MainCaptureParams(configs=" + this.configs + ", requestTemplate=" + capture.RequestTemplates.nameOf(this.requestTemplate) + ", sessionConfigOptions=" + this.sessionConfigOptions + ')';
    }
}
