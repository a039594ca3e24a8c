/*
 * Stand-in for the native static factory RemoteControlComponent.create of the maker's remote
 * control library: makes a RemoteControlCore and hands out its proxies.
 */
package com.galvemex.remotecontrol.standin;

import com.galvemex.remotecontrol.DataStore;
import com.galvemex.remotecontrol.PrivacyAppLogger;
import com.galvemex.remotecontrol.RemoteControlComponent;
import com.galvemex.remotecontrol.fittingstateclient.fittingstateclient.FittingStateClientConfiguration;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(RemoteControlComponent.class)
public class ShadowRemoteControlComponent {
    @Resetter
    public static void reset() {
        RemoteControlCore.reset();
    }

    @Implementation
    public static RemoteControlComponent create(PrivacyAppLogger logger, DataStore dataStore,
            Function5<String, String, String, String, String, String> getInfoItem,
            Function0<FittingStateClientConfiguration> fittingStateClientConfiguration) {
        return proxy("com.galvemex.remotecontrol.RemoteControlComponent$CppProxy",
                new RemoteControlCore(logger, dataStore, getInfoItem, fittingStateClientConfiguration));
    }

    /** A Java proxy of the given class for a new native handle of the core. */
    @SuppressWarnings("unchecked")
    static <T> T proxy(String className, RemoteControlCore core) {
        try {
            Class<?> proxy = Class.forName(className, true, RemoteControlComponent.class.getClassLoader());
            return (T) ReflectionHelpers.callConstructor(proxy, ClassParameter.from(long.class, RemoteControlCore.handleFor(core)));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
