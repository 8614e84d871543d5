package se.quavetia.middlewarescanner.util;

import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

public class CircularQueue<T> {

    private Queue<T> queue;
    private int maxSize;

    /**
     * maxSize must be at least 1, because ArrayBlockingQueue rejects a smaller capacity with
     * IllegalArgumentException.
     */
    public CircularQueue(int maxSize) {
        this.maxSize = maxSize;
        this.queue = new ArrayBlockingQueue<T>(maxSize);
    }

    public boolean isEmpty() {
        return queue.size() == 0;
    }

    /**
     * Puts an element in the queue, adding it to the back if the queue
     * has available space, or replacing the point at the start of the queue if the queue is full
     * (effectively removing the oldest item in the queue and adding a new one)
     * @param item Item to add to the queue
     */
    public void put(T item) {
        // Dropping the oldest item first keeps add from throwing IllegalStateException when the
        // queue is full.
        if (queue.size() == maxSize) queue.remove();
        // ArrayBlockingQueue rejects null items with NullPointerException.
        queue.add(item);
    }

    /**
     * Takes and removes the first element in the queue
     * @return The first element of the queue
     */
    public T take() {
        // Throwing here gives an empty queue a clear message.
        if (isEmpty()) throw new IllegalStateException("Queue is empty");
        return queue.remove();
    }

    /**
     * Clears (removes all elements) from the queue
     */
    public void clear() {
        queue.clear();
    }

    /**
     * Generates a string representation of the queue containing all of the items,
     * starting with the oldest.
     * NOTE: This will clear the queue in the process.
     * @return String with all elements of the queue, newline separated
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("");
        while (!isEmpty()) sb.append(take().toString()).append("\n");
        return sb.toString();
    }

}
