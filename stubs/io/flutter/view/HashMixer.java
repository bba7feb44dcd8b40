// Stand-in for the engine's hash-mixing helper: only the members this app calls.
package io.flutter.view;

public final class HashMixer {
    private HashMixer() {
    }

    public static int mix(int value, int hash, int factor) {
        return (hash + value) * factor;
    }
}
