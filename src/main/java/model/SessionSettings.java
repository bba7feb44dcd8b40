package model;

/** The session half of a ConfigPair; it carries nothing that the app reads. */
public final class SessionSettings {
}
