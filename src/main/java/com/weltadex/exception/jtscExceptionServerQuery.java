package com.weltadex.exception;

/**
 *
 * @brief Erreur de la classe ServerQuery de jtsc
 */
public class jtscExceptionServerQuery extends Exception {

    /**
     * Checked exception, separate from jtscException; it does not extend it.
     */
    public jtscExceptionServerQuery() {
    }

    public jtscExceptionServerQuery(String inputMessage) {
        super(inputMessage);
    }
}
