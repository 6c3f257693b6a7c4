/*
 * Keeps only the newest elements up to a fixed capacity, dropping the oldest when full, and copies
 * them out oldest first into an array of the caller's element class.
 */
package nz.co.rallavo.library.data;

import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.Deque;

public class CircularFifo<T> {

	private Deque<T> mBuffer; // store elements

	private final int mSize; // size of the buffer

	public CircularFifo(int size) {
		mBuffer = new ArrayDeque<T>(size);
		mSize = size;
	}

	public int size() {
		return mBuffer.size();
	}

	public void add(T element) {

		// With capacity 3 holding a, b, c, adding d removes a and leaves b, c, d.
		if (size() == mSize) {
			mBuffer.removeFirst();
		}
		mBuffer.addLast(element);
	}

	@SuppressWarnings("unchecked")
	public T[] get(Class<T> clazz) {
		T[] type = (T[]) Array.newInstance(clazz, mBuffer.size());
		return mBuffer.toArray(type);
	}

}
