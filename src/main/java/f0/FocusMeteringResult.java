package f0;

/** The result of a focus and metering action; the app only passes it on. */
public final class FocusMeteringResult {
}
