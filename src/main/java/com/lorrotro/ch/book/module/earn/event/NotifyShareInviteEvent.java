/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package com.lorrotro.ch.book.module.earn.event;

public class NotifyShareInviteEvent {
}
