package pipe;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.ValidatingBuilder;
import androidx.camera.core.impl.SessionConfig;
import camera.CameraUseCase;
import java.util.Set;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Merges the use cases' session configs into one, built on first use. */
public class SessionConfigResolver {
    public final Set<CameraUseCase> useCases;
    /** The ValidatingBuilder builder holding every use case's config. */
    public final Lazy validatingBuilder;
    /** The merged SessionConfig config. */
    public final Lazy sessionConfig;

    public SessionConfigResolver(Set<CameraUseCase> useCases, boolean isPrimary) {
        this.useCases = useCases;
        this.validatingBuilder = LazyKt.lazy(() -> {
            ValidatingBuilder builder = new ValidatingBuilder();
            for (CameraUseCase useCase : useCases) {
                builder.add(useCase.sessionConfig);
            }
            return builder;
        });
        this.sessionConfig = LazyKt.lazy(() -> ((ValidatingBuilder) validatingBuilder.getValue()).build());
    }

    /** Reports the error to the listener of every use case whose config holds the closed surface. */
    public void onSurfaceClosed(DeferrableSurface surface) {
        for (CameraUseCase useCase : useCases) {
            SessionConfig config = useCase.sessionConfig;
            if (config.getSurfaces().contains(surface) && config.errorListener != null) {
                config.errorListener.onError(config);
            }
        }
    }
}
