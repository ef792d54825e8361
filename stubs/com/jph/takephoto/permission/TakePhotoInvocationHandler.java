// Stand-in for TakePhoto's TakePhotoInvocationHandler (com.jph.takephoto.permission), written from this
// project's callers: a proxy that passes every TakePhoto call through InvokeListener.invoke first.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class TakePhotoInvocationHandler implements InvocationHandler {
    private final InvokeListener listener;
    private Object delegate;

    private TakePhotoInvocationHandler(InvokeListener listener) {
        this.listener = listener;
    }

    public static TakePhotoInvocationHandler of(InvokeListener listener) {
        return new TakePhotoInvocationHandler(listener);
    }

    /** Returns a proxy implementing the delegate's interfaces. */
    public Object bind(Object delegate) {
        this.delegate = delegate;
        return Proxy.newProxyInstance(delegate.getClass().getClassLoader(),
                delegate.getClass().getInterfaces(), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        InvokeParam param = new InvokeParam(delegate, method, args);
        PermissionManager.TPermissionType type = listener.invoke(param);
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            // Held by the listener until the permission answer arrives.
            return null;
        }
        return param.invoke();
    }
}
