/*
 * Immutable holder for two flags and an optional Long limit; equals, hashCode and toString all use
 * the same three fields, so instances with equal values act as the same map key.
 */
package app.plugin.bridge;

import hashing.ObjectHashing;

public final class GeneralOptions {
    public final boolean allowMultiple;
    public final boolean usePhotoPicker;

    public final Long limit;

    public GeneralOptions(boolean allowMultiple, boolean usePhotoPicker, Long limit) {
        this.allowMultiple = allowMultiple;
        this.usePhotoPicker = usePhotoPicker;
        this.limit = limit;
    }

    @Override
    public final boolean equals(Object object) {
        // Requires an exact class match, so null and any object of another class are unequal
        // before any field is compared.
        if (object == null || !object.getClass().equals(GeneralOptions.class)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        GeneralOptions other = (GeneralOptions)object;
        if (ObjectHashing.equal(this.allowMultiple, other.allowMultiple) && ObjectHashing.equal(this.usePhotoPicker, other.usePhotoPicker) && ObjectHashing.equal(this.limit, other.limit)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Seeded with the class's identity hash, so the value changes between JVM runs but always
        // agrees with equals within one run.
        return ((GeneralOptions.class.hashCode() * 31 + ObjectHashing.hash(this.allowMultiple)) * 31 + ObjectHashing.hash(this.usePhotoPicker)) * 31 + ObjectHashing.hash(this.limit);
    }

    @Override
    public final String toString() {
        return "GeneralOptions(allowMultiple=" + this.allowMultiple + ", usePhotoPicker=" + this.usePhotoPicker + ", limit=" + this.limit + ")";
    }
}
