/*
 * Parses a handshake JSON object, given as text or as a parsed JSONObject, into a session id, an
 * array of upgrade names and two ping timings.
 */
package app.socket;

import org.json.JSONArray;
import org.json.JSONObject;

public class HandshakeData {

    public String sid;
    public String[] upgrades;
    public long pingInterval;
    public long pingTimeout;

    public HandshakeData(String data) {
        this(new JSONObject(data));
    }

    public HandshakeData(JSONObject data) {

        // A missing key makes org.json throw JSONException, which aborts the constructor, so no
        // half-filled object is returned.
        JSONArray upgradesJSON = data.getJSONArray("upgrades");
        String[] upgrades = new String[upgradesJSON.length()];
        for (int i = 0, l = upgrades.length; i < l; i++) {
            upgrades[i] = upgradesJSON.getString(i);
        }

        this.sid = data.getString("sid");
        this.upgrades = upgrades;
        this.pingInterval = data.getLong("pingInterval");
        this.pingTimeout = data.getLong("pingTimeout");
    }
}
