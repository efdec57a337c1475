package com.weltadex.exception;

/**
 *
 * @brief Exception generale de Jtsc
 */
public class jtscException extends Exception {

    /**
     * Checked exception; constructors take no cause, only an optional message.
     */
    public jtscException() {
        
    }

    public jtscException(String msg) {
        super(msg);
    }
}
