/*
 * Parses the presence JSON of a peer into immutable fields. fromString builds the JSONObject, and
 * the private constructor reads each key. Missing text keys stay null, and a missing anonymous key
 * reads as false. ICE servers are taken, in order, from the optional iceServers array.
 */
package com.galvemex.remotesupport.manager.ds.presence;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The presence message of the peer in a room: who the peer is, its session and its ICE servers.
 */
public class PresenceResponse {
    private final String sessionId;
    private final String firstName;
    private final String lastName;
    private final String imageUrl;
    private final Boolean anonymous;
    private final List<IceServer> iceServers;

    private PresenceResponse(JSONObject json) throws JSONException {
        // Giving optString a null fallback leaves absent keys as null rather than empty strings.
        sessionId = json.optString("sessionId", null);
        firstName = json.optString("firstName", null);
        lastName = json.optString("lastName", null);
        imageUrl = json.optString("imageUrl", null);
        // An absent anonymous key reads as false and is boxed, so getAnonymous does not return
        // null.
        anonymous = json.optBoolean("anonymous", false);
        iceServers = new ArrayList<>();
        JSONArray servers = json.optJSONArray("iceServers");
        // An absent iceServers array gives an empty list. Each entry must be an object with a url,
        // or getJSONObject or getString throws JSONException and the whole parse fails.
        for (int i = 0; servers != null && i < servers.length(); i++) {
            JSONObject server = servers.getJSONObject(i);
            iceServers.add(new IceServer(server.getString("url"), server.optString("username", null),
                    server.optString("credential", null)));
        }
    }

    /**
     * Reads the JSON of a presence message; throws JSONException for a message that is not one.
     */
    public static PresenceResponse fromString(String json) throws JSONException {
        return new PresenceResponse(new JSONObject(json));
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getAnonymous() {
        return anonymous;
    }

    public List<IceServer> getIceServers() {
        return iceServers;
    }
}
