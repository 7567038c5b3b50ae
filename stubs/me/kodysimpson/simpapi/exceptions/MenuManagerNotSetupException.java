// Working replacement for the menu library me.kodysimpson.simpapi (not served here): a menu was opened before MenuManager.setup.
package me.kodysimpson.simpapi.exceptions;

public class MenuManagerNotSetupException extends Exception {
}
