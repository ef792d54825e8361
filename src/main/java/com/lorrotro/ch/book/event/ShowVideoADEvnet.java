/*
 * Marker class with no members; only its type carries any meaning.
 */
package com.lorrotro.ch.book.event;

public class ShowVideoADEvnet {
}
