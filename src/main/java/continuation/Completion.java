package continuation;

/** The continuation a suspend block is started with; every Completion is also a ResumeHandle. */
public interface Completion extends ResumeHandle {
}
