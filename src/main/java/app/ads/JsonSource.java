/*
 * Lets implementers return their data as an org.json JSONObject.
 */
package app.ads;

import org.json.JSONObject;

public interface JsonSource {
    JSONObject toJsonObject();
}
