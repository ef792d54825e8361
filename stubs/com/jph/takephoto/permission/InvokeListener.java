// Stand-in for TakePhoto's InvokeListener (com.jph.takephoto.permission), written from this project's callers.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    /** Checks the call's permissions; the call goes ahead unless WAIT is returned. */
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
