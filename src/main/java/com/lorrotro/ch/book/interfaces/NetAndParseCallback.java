/*
 * Callbacks keyed by an int request type: parsing a result string (which may throw IOException),
 * success, and failure with a status.
 */
package com.lorrotro.ch.book.interfaces;

import java.io.IOException;

public interface NetAndParseCallback {
    Object onParseCallback(int reqType, String result) throws IOException;

    void onSuccessCallback(int reqType, Object value);

    void onFailureCallback(int reqType, int status, Exception e);
}
