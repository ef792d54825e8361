package com.lorrotro.ch.book.utils.android7;

import android.support.v4.content.FileProvider;

/**
 * Android 7.0以上文件共享的处理
 */

public class Android7FileProvider  extends FileProvider {

}
