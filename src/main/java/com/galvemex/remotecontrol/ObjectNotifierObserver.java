package com.galvemex.remotecontrol;

import java.util.ArrayList;

/**
 * Receives notifications of changed device objects.
 */
public interface ObjectNotifierObserver {
    public void onObjectChanged(ArrayList<ObjectMessage> objects);
}
