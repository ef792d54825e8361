/*
 * A single callback with no arguments; implementers decide what happens when it is invoked.
 */
package com.lorrotro.ch.book.interfaces;

public interface ReadAdCallback {
    void OnGoNextCallback();
}
