/*
 * Firebase's getCode and getMessage are absent; only toString shows the code.
 */
package com.google.firebase.database;

/**
 * Stand-in for Firebase's DatabaseError: why a read failed, with Firebase's error code.
 */
public class DatabaseError {
    public static final int UNAVAILABLE = -10;

    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + code + " " + message;
    }
}
