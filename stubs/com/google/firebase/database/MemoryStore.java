// Stand-in for the Firebase Realtime Database (not served): the tree that the stand-in keeps in memory on
// this machine in place of the server. Nodes are maps of child name to node or to a plain value.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class MemoryStore {
    static final Map<String, Object> ROOT = new TreeMap<>();

    private MemoryStore() {}

    static List<String> segments(String path) {
        List<String> out = new ArrayList<>();
        String p = path;
        int scheme = p.indexOf("://");
        if (scheme >= 0) {
            p = p.substring(scheme + 3);
        }
        for (String s : p.split("/")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static synchronized Object get(List<String> path) {
        Object node = ROOT;
        for (String s : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(s);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    static synchronized void set(List<String> path, Object value) {
        Map<String, Object> node = ROOT;
        for (int i = 0; i < path.size() - 1; i++) {
            Object next = node.get(path.get(i));
            if (!(next instanceof Map)) {
                next = new TreeMap<String, Object>();
                node.put(path.get(i), next);
            }
            node = (Map<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        if (value == null) {
            node.remove(last);
        } else {
            node.put(last, value);
        }
    }
}
