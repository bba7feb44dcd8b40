package coroutines;

/** Something that hands out work to run; only a marker here. */
public interface WorkSource {
}
