/*
 * Marker class whose explicit constructor takes nothing and sets no state.
 */
package com.lorrotro.ch.book.event;

public class WebLoadingOverEvent {

    public WebLoadingOverEvent() {

    }
}
