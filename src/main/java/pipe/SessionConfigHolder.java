package pipe;

import androidx.camera.core.impl.SessionConfig;
import camera.CameraUseCase;
import java.util.Set;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The merged session config of the use cases, with its validation and its surfaces. */
public class SessionConfigHolder extends SessionConfigResolver {
    /** The validating builder. */
    public final Lazy validation;
    /** The merged config's surfaces. */
    public final Lazy deferrableSurfaces;

    public SessionConfigHolder(Set<CameraUseCase> useCases, boolean isPrimary) {
        super(useCases, isPrimary);
        this.validation = validatingBuilder;
        this.deferrableSurfaces = LazyKt.lazy(() -> ((SessionConfig) sessionConfig.getValue()).getSurfaces());
    }
}
