package com.google.firebase.database;

import java.io.File;

/**
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which is not
 * served here: the database tree is one JSON file on this machine, read on every request. Its
 * location is the system property {@value #FILE_PROPERTY}, by default
 * {@value #DEFAULT_FILE} (relative to the working directory).
 */
public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.file";
    public static final String DEFAULT_FILE = "stubs/firebase/remotes.json";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** A reference to the node at path, segments separated by '/'. */
    public DatabaseReference getReference(String path) {
        // Firebase rejects paths containing '.', '#', '$', '[' or ']' with a DatabaseException;
        // here any text is accepted.
        return new DatabaseReference(new File(System.getProperty(FILE_PROPERTY, DEFAULT_FILE)), path);
    }
}
