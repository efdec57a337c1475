package com.weltadex.exception;

/**
 * @brief Erreur de la classe Server de jtsc
 */
public class jtscExceptionServer extends Exception {

    /**
     * Checked exception, separate from jtscException; it does not extend it.
     */
    public jtscExceptionServer() {
    }

    public jtscExceptionServer(String inputMessage) {
        super(inputMessage);
    }
}
