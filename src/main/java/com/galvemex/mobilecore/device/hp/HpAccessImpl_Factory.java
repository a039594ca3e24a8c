package com.galvemex.mobilecore.device.hp;

import com.galvemex.mobilecore.device.ApiAccessManager;

/**
 * Stateless, so create() always returns the same shared instance. Both inputs to HpAccessImpl come
 * from the caller.
 */
public final class HpAccessImpl_Factory {
    public HpAccessImpl get(InternalHpAccess access, ApiAccessManager parent) {
        return newInstance(access, parent);
    }

    public static HpAccessImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static HpAccessImpl newInstance(InternalHpAccess access, ApiAccessManager parent) {
        return new HpAccessImpl(access, parent);
    }

    private static final class InstanceHolder {
        static final HpAccessImpl_Factory INSTANCE = new HpAccessImpl_Factory();
    }
}
