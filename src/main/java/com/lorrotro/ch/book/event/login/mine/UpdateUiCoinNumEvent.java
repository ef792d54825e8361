/*
 * Empty event type that carries no data; only its class matters.
 */
package com.lorrotro.ch.book.event.login.mine;

public class UpdateUiCoinNumEvent {
}
