// Working replacement for the menu library me.kodysimpson.simpapi (not served here): a menu could not be made.
package me.kodysimpson.simpapi.exceptions;

public class MenuManagerException extends Exception {

    public MenuManagerException(Throwable cause) {
        super(cause);
    }
}
