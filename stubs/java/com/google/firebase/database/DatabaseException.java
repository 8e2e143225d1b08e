package com.google.firebase.database;

/**
 * Stand-in for Firebase's DatabaseException: a failed read, or a value that does not fit the
 * class it is mapped onto.
 */
public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
