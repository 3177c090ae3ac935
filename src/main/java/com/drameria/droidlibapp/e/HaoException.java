/*
 * Checked exception that carries an optional detail message and no other state.
 */
package com.drameria.droidlibapp.e;

public class HaoException extends Exception {

    public HaoException() {
    }


    public HaoException(String detailMessage) {
        super(detailMessage);
    }

}
