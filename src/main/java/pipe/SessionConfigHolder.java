package pipe;

import androidx.camera.core.impl.p2_2;
import camera.CameraUseCase;
import java.util.Set;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The merged session config of the use cases, with its validation and its surfaces. */
public class SessionConfigHolder extends SessionConfigResolver {
    /** The o2_2 validating builder. */
    public final Lazy validation;
    /** The merged config's surfaces. */
    public final Lazy deferrableSurfaces;

    public SessionConfigHolder(Set<CameraUseCase> useCases, boolean isPrimary) {
        super(useCases, isPrimary);
        this.validation = validatingBuilder;
        this.deferrableSurfaces = LazyKt.lazy(() -> ((p2_2) sessionConfig.getValue()).b());
    }
}
