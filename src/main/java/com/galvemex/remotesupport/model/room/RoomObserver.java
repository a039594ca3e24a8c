package com.galvemex.remotesupport.model.room;

import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;

import java.util.HashMap;

public interface RoomObserver {
    /**
     * The state of the room when the observer is bound, with the token, room id, payload and
     * information of the session; false refuses the binding.
     */
    boolean initializeRoomState(GeneralStatus.GeneralState generalState, String authenticationToken, String roomId,
                                Object payload, HashMap<String, String> info);

    void didChangeRoomState(GeneralStatus.GeneralState generalState, String authenticationToken, String roomId,
                            Object payload, HashMap<String, String> info, RemoteSupportError error);
}
