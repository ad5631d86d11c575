/*
 * Stand-in for the Firestore client, which cannot be used here: documents are kept in memory for
 * the life of the process, and each call answers with a completed Task of play-services-tasks.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    private final Map<String, Map<String, Object>> documents;
    private final String field;
    private final Object value;

    Query(Map<String, Map<String, Object>> documents, String field, Object value) {
        this.documents = documents;
        this.field = field;
        this.value = value;
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> found = new ArrayList<>();
        for (Map<String, Object> data : documents.values()) {
            // Integer 1 never equals Long 1 here, unlike Firestore.
            if (Objects.equals(data.get(field), value)) {
                found.add(new DocumentSnapshot(data));
            }
        }
        return Tasks.forResult(new QuerySnapshot(found));
    }
}
