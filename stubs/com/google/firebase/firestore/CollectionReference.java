/*
 * Stand-in for the Firestore client, which cannot be used here: documents are kept in memory for
 * the life of the process, and each call answers with a completed Task of play-services-tasks.
 */
package com.google.firebase.firestore;

import java.util.Map;

public class CollectionReference {
    private final Map<String, Map<String, Object>> documents;

    CollectionReference(Map<String, Map<String, Object>> documents) {
        this.documents = documents;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(documents, documentPath);
    }

    public Query whereEqualTo(String field, Object value) {
        return new Query(documents, field, value);
    }
}
