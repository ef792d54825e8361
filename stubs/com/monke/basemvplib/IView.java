// Stand-in for basemvplib's IView (com.monke.basemvplib), written from this project's callers: a marker
// interface for MVP views.
package com.monke.basemvplib;

public interface IView {
}
