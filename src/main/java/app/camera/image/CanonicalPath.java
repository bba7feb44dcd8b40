/*
 * Wraps a path string so it can be used as a set or map key; equality, hash and text all come from
 * the string alone.
 */
package app.camera.image;

/** A file's canonical path; equal paths are one file. */
public final class CanonicalPath {
    public final String path;

    public CanonicalPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CanonicalPath && path.equals(((CanonicalPath) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
