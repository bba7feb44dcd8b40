package util;

public final class TraceNames {
    private TraceNames() {
    }

    /** Trace section names are cut to the 127 characters that Trace accepts. */
    public static String sectionName(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
