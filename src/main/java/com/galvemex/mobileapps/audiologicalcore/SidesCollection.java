package com.galvemex.mobileapps.audiologicalcore;

import java.util.EnumMap;

/** One item for each Sides value; an item not yet set is null. */
public final class SidesCollection<T> {
    final EnumMap<Sides, T> items = new EnumMap<>(Sides.class);

    public T getSideItem(Sides sides) {
        return items.get(sides);
    }

    public void setSidesItem(Sides sides, T item) {
        items.put(sides, item);
    }

    @Override
    public String toString() {
        return "SidesCollection{" + "items=" + items + "}";
    }
}
