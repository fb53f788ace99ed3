/*
 * Lets a caller show a permission prompt and report the user's choice.
 */
package com.FenneVio;

public interface AskagainCallback {
    void showRequestPermission(UserResponse response);

    public interface UserResponse {
        void result(boolean allowed);
    }

}
