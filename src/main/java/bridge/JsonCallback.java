package bridge;

import org.json.JSONObject;

/** Receives a bridge call's JSON result. */
public interface JsonCallback {
    void onResult(JSONObject result);
}
