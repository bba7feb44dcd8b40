package model;

/** A data package release: its expected SHA-256 (lower-case hex). */
public final class DataReleaseInfo {
    public final String sha256;

    public DataReleaseInfo(String sha256) {
        this.sha256 = sha256;
    }
}
