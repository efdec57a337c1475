package com.weltadex.exception;

/**
 * @brief Erreur USER de jtsc
 */
public class jtscExceptionUser extends Exception {

    /**
     * Checked exception, separate from jtscException; it does not extend it.
     */
    public jtscExceptionUser() {
    }

    public jtscExceptionUser(String inputMessage) {
        super(inputMessage);
    }
}
