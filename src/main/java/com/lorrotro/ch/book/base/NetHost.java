package com.lorrotro.ch.book.base;

import com.lorrotro.ch.book.interfaces.NetAndParseCallback;

/**
 * 发起网络请求的页面（BaseActivity、BaseFragment、BaseDialog）：BaseActivity 的 startHttp/startEarnHttp
 * 把请求结果交给它的网络回调
 */
interface NetHost {

    /**
     * 网络回调，尚未创建时先调用 initNetCallback()
     */
    NetAndParseCallback getNetCallback();

    /**
     * 页面已关闭，不再回调
     */
    boolean isClosed();
}
