/*
 * Turns a File into a CanonicalPath built from its canonical absolute path, and the single shared
 * INSTANCE serves as the path mapper. Checked errors from resolving the path reach the caller
 * unwrapped.
 */
package app.camera.image;

import java.io.File;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CanonicalPathMapper extends Lambda implements Function1 {
    public static final CanonicalPathMapper INSTANCE = new CanonicalPathMapper(1);
    public CanonicalPathMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            File file = (File) obj;
            // For example, a relative a/../b/./c with working directory /data becomes /data/b/c,
            // and symbolic links are resolved as well.
            return new CanonicalPath(file.getCanonicalFile().getAbsolutePath());
        } catch (Throwable th) {
            // sneakyThrow never returns; the throw keyword only lets this branch end without a
            // value.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions such as IOException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
