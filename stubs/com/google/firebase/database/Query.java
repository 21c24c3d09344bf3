// Stand-in for the Firebase Realtime Database (not served): a read of the in-memory tree, optionally
// ordered by key, starting at a key and limited to the first n children.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {
    final List<String> path;
    private String startAt;
    private int limit = Integer.MAX_VALUE;

    Query(List<String> path) { this.path = path; }

    public Query orderByKey() { return copy(startAt, limit); }

    public Query startAt(String key) { return copy(key, limit); }

    /**
     * Takes any n, whereas Firebase throws IllegalArgumentException for a limit that is not
     * positive; here such a limit gives an empty result.
     */
    public Query limitToFirst(int n) { return copy(startAt, n); }

    private Query copy(String start, int n) {
        Query q = new Query(path);
        q.startAt = start;
        q.limit = n;
        return q;
    }

    /**
     * Answers at once on the calling thread, unlike Firebase, which delivers the snapshot later on
     * the main thread.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value = MemoryStore.get(path);
        if (value instanceof Map && (startAt != null || limit != Integer.MAX_VALUE)) {
            Map<String, Object> window = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<String, Object> e : sortedEntries((Map<?, ?>) value)) {
                if (window.size() >= limit) {
                    break;
                }
                if (startAt == null || KEY_ORDER.compare(e.getKey(), startAt) >= 0) {
                    window.put(e.getKey(), e.getValue());
                }
            }
            value = window;
        }
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        listener.onDataChange(new DataSnapshot(key, value));
    }

    @SuppressWarnings("unchecked")
    private static List<Map.Entry<String, Object>> sortedEntries(Map<?, ?> map) {
        Map<String, Object> sorted = new TreeMap<>(KEY_ORDER);
        sorted.putAll((Map<String, Object>) map);
        return new ArrayList<>(sorted.entrySet());
    }

    /** Keys that are 32-bit integers come first in numeric order, then the others as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asInt(a);
        Integer ib = asInt(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private static Integer asInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
