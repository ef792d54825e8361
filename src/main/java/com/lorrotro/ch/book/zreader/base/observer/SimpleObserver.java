/*
 * Leaves onNext and onError to subclasses; the Disposable passed to onSubscribe is not kept.
 */
package com.lorrotro.ch.book.zreader.base.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that needs only onNext and onError; subscription and completion are ignored.
 */
public abstract class SimpleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
