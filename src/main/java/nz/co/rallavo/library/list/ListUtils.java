package nz.co.rallavo.library.list;

import java.util.List;

/**
 * Search helpers for lists.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * Returns the first item of the list that the comparator matches with the key, or null when
     * none does.
     */
    public static <K, T> T find(List<T> list, K key, Comparator<K, T> comparator) {
        for (T item : list) {
            if (comparator.compare(key, item)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Tells whether an item matches a key.
     */
    public interface Comparator<K, T> {
        boolean compare(K key, T item);
    }
}
