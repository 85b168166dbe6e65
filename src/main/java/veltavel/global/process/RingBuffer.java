package veltavel.global.process;

import java.lang.reflect.Array;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class RingBuffer {

    // object to hold items
    private final Object[] items;
    // index where the next item is written
    private int head;

    // How many items are in the ring buffer
    private int count;
    // A read write lock
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    public RingBuffer(final Class componentKlazz, final int capacity) {
        items = (Object[]) Array.newInstance(componentKlazz, capacity);
    }

    public final Object push(final Object value) {
        lock.writeLock().lock();

        // set the newest item at the current location
        items[head] = value;
        // set the new head
        head = (head + 1) % capacity();

        // if we haven't filled the buffer then count how many items we
        // are, otherwise continue
        if (count < capacity()) {
            count++;
        }

        lock.writeLock().unlock();
        // return the pushed value
        return value;
    }

    private int capacity() {
        lock.readLock().lock();
        final int n = items.length;
        lock.readLock().unlock();
        return n;
    }
}
