package capture;

public final class RequestTemplates {
    private static final String[] NAMES = {"PREVIEW", "STILL_CAPTURE", "RECORD", "VIDEO_SNAPSHOT", "ZERO_SHUTTER_LAG", "MANUAL"};

    private RequestTemplates() {
    }

    /** The camera2 name of a request template, e.g. TEMPLATE_PREVIEW for 1. */
    public static String nameOf(int template) {
        return template >= 1 && template <= NAMES.length ? "TEMPLATE_" + NAMES[template - 1] : "UNKNOWN-" + template;
    }
}
