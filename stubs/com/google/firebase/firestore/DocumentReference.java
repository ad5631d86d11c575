/*
 * Stand-in for the Firestore client, which cannot be used here: documents are kept in memory for
 * the life of the process, and each call answers with a completed Task of play-services-tasks.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final Map<String, Map<String, Object>> documents;
    private final String id;

    DocumentReference(Map<String, Map<String, Object>> documents, String id) {
        this.documents = documents;
        this.id = id;
    }

    /** Replaces the document with a map's entries, or with a plain object's getter values. */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        Map<String, Object> fields = new HashMap<>();
        if (data instanceof Map) {
            fields.putAll((Map<String, Object>) data);
        } else {
            try {
                for (Method getter : data.getClass().getMethods()) {
                    String name = getter.getName();
                    // Only get- getters count, unlike Firestore, which also maps is- getters and
                    // public fields.
                    if (name.startsWith("get") && name.length() > 3 && getter.getParameterCount() == 0
                            && getter.getDeclaringClass() != Object.class) {
                        fields.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), getter.invoke(data));
                    }
                }
            } catch (ReflectiveOperationException e) {
                return Tasks.forException(e);
            }
        }
        documents.put(id, fields);
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value) {
        Map<String, Object> fields = documents.get(id);
        if (fields == null) {
            return Tasks.forException(new IllegalStateException("No document to update: " + id));
        }
        fields.put(field, value);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(documents.get(id)));
    }
}
