// Stand-in for the sound plugin's FlutterSoloudPlugin: only the shared state the app reads.
package flutter.soloud.flutter_soloud;

import state.SoloudState;

public final class FlutterSoloudPlugin {
    public static final SoloudState state = new SoloudState();

    private FlutterSoloudPlugin() {
    }
}
