package pipe;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.o2_2;
import androidx.camera.core.impl.p2_2;
import camera.CameraUseCase;
import java.util.Set;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Merges the use cases' session configs into one, built on first use. */
public class SessionConfigResolver {
    public final Set<CameraUseCase> useCases;
    /** The o2_2 builder holding every use case's config. */
    public final Lazy validatingBuilder;
    /** The merged p2_2 config. */
    public final Lazy sessionConfig;

    public SessionConfigResolver(Set<CameraUseCase> useCases, boolean isPrimary) {
        this.useCases = useCases;
        this.validatingBuilder = LazyKt.lazy(() -> {
            o2_2 builder = new o2_2();
            for (CameraUseCase useCase : useCases) {
                builder.a(useCase.sessionConfig);
            }
            return builder;
        });
        this.sessionConfig = LazyKt.lazy(() -> ((o2_2) validatingBuilder.getValue()).b());
    }

    /** Reports the error to the listener of every use case whose config holds the closed surface. */
    public void onSurfaceClosed(DeferrableSurface surface) {
        for (CameraUseCase useCase : useCases) {
            p2_2 config = useCase.sessionConfig;
            if (config.b().contains(surface) && config.f != null) {
                config.f.a(config);
            }
        }
    }
}
