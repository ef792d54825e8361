/*
 * Field-less marker class; only the type itself distinguishes it from others.
 */
package com.lorrotro.ch.book.event.login.book;

public class DeleteBookEvent {
}
