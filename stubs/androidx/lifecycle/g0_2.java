// Stand-in for a lifecycle runtime owner type: the app only passes it along.
package androidx.lifecycle;

public interface g0_2 {
}
