// Stand-in for the engine's hash-mixing helper: only the members this app calls.
package io.flutter.view;

public final class k_2 {
    private k_2() {
    }

    public static int h(int value, int hash, int factor) {
        return (hash + value) * factor;
    }
}
