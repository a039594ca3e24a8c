/*
 * Stateless factory for HpAccessImpl that pairs an InternalHpAccess with an ApiAccessManager;
 * create hands out one shared instance kept in a lazily loaded holder class, and get forwards both
 * arguments to newInstance.
 */
package com.galvemex.mobilecore.device.hp;

import com.galvemex.mobilecore.device.ApiAccessManager;

public final class HpAccessImpl_Factory {
    public HpAccessImpl get(InternalHpAccess internalHpAccess, ApiAccessManager apiAccessManager) {
        return newInstance(internalHpAccess, apiAccessManager);
    }

    public static HpAccessImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static HpAccessImpl newInstance(InternalHpAccess internalHpAccess, ApiAccessManager apiAccessManager) {
        return new HpAccessImpl(internalHpAccess, apiAccessManager);
    }

    private static final class InstanceHolder {
        static final HpAccessImpl_Factory INSTANCE = new HpAccessImpl_Factory();
    }
}
