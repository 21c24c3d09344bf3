package com.telvorix.solitairesdk;

import java.util.ArrayList;

/**
 * Keeps up to a fixed number of freed objects for reuse, so events are not allocated on every
 * touch. Objects come from the factory when none is free.
 */
class ObjectPool {

    private final PoolObjectFactory factory;
    private final int maxSize;
    final ArrayList<PoolObject> freeObjects;

    ObjectPool(PoolObjectFactory factory, int maxSize) {
        this.factory = factory;
        this.maxSize = maxSize;
        this.freeObjects = new ArrayList<>(maxSize);
    }

    synchronized PoolObject newObject() {
        PoolObject object;
        if (freeObjects.isEmpty()) {
            object = factory.createPoolObject();
        } else {
            object = freeObjects.remove(freeObjects.size() - 1);
        }
        object.initializePoolObject();
        return object;
    }

    synchronized void freeObject(PoolObject object) {
        object.finalizePoolObject();
        if (freeObjects.size() < maxSize) {
            freeObjects.add(object);
        }
    }
}
