package stream;

/** The same I/O deadline as buffer.Deadline. */
public class Deadline extends buffer.Deadline {
}
