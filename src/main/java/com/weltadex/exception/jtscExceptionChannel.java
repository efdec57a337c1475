package com.weltadex.exception;

/**
 *
 * @brief Erreur CHANNEL de jtsc
 */
public class jtscExceptionChannel extends Exception {

    /**
     * Checked exception, separate from jtscException; it does not extend it.
     */
    public jtscExceptionChannel() {
    }

    public jtscExceptionChannel(String inputMessage) {
        super(inputMessage);
    }
}
