/*
 * Holds one snapshot of a presence room: its id, whether it is on a remote server, its
 * PresenceRoomState, a message for the user, an opaque payload, an optional error and optional
 * string info. All values are set once in the constructor with no setters, the info map is copied
 * both on the way in and on every read, and toString masks the payload.
 */
package com.galvemex.remotesupport.common.dto;

import com.galvemex.remotesupport.common.error.RemoteSupportError;

import java.util.HashMap;

/** A data transfer object with the(DTO) status of a presence room. */
public class PresenceRoomStatus {

  private final String roomId;
  private final boolean remote;

  private final PresenceRoomState presenceRoomState; // ENTERING, ENTERED, LEAVING, LEFT
  private final String message; // a user friendly message
  private final Object payload;
  private final RemoteSupportError error; // OPTIONAL, can be null -> see RemoteSupportError.java
  /**
   * Not final, but only the constructor assigns it; it stays null when the constructor receives
   * null info.
   */
  private HashMap<String, String> info; // Optional information data

  /**
   * Creates a presence room status data transfer object.
   *
   * @param roomId id of the room
   * @param remote true if this is a room on a remote server, false otherwise
   * @param presenceRoomState state of the room
   * @param message message to be shown to the user
   * @param payload context information of the object
   * @param info optional additional information data (can be null)
   * @param error optional error
   */
  public PresenceRoomStatus(
      String roomId,
      boolean remote,
      PresenceRoomState presenceRoomState,
      String message,
      Object payload,
      HashMap<String, String> info,
      RemoteSupportError error) {

    this.roomId = roomId;
    this.remote = remote;
    this.presenceRoomState = presenceRoomState;
    this.message = message;
    this.payload = payload;
    if (info != null) {
      // Copies the caller's map, so later changes to that map do not reach this object.
      this.info = new HashMap(info);
    }
    this.error = error;
  }

  public String getRoomId() {
    return roomId;
  }

  public boolean isRemote() {
    return remote;
  }

  public PresenceRoomState getPresenceRoomState() {
    return presenceRoomState;
  }

  public String getMessage() {
    return message;
  }

  public Object getPayload() {
    return payload;
  }

  public HashMap<String, String> getInfo() {
    if (info != null) {
      // Each call returns a fresh shallow copy, so callers cannot alter the stored map; a null map
      // stays null.
      return new HashMap(info);
    } else {
      return null;
    }
  }

  public RemoteSupportError getError() {
    return error;
  }

  @Override
  public String toString() {
    // The payload is printed as *** so its content never appears in the string, while error and
    // info are printed as they are.
    return "PresenceRoomStatus{"
        + "roomId='"
        + roomId
        + '\''
        + ", remote="
        + remote
        + ", presenceRoomState="
        + presenceRoomState
        + ", message='"
        + message
        + '\''
        + ", payload=***"
        + ", error="
        + error
        + ", info="
        + info
        + '}';
  }

  public enum PresenceRoomState {
    ENTERING,
    ENTERED,
    LEAVING,
    LEFT
  }
}
