/*
 * Empty marker class; receivers can only tell it apart by type.
 */
package com.lorrotro.ch.book.event;

public class GoNextEvent {
}
