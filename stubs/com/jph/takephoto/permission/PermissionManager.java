// Stand-in for TakePhoto's PermissionManager (com.jph.takephoto.permission), written from this project's callers.
package com.jph.takephoto.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.Method;

public class PermissionManager {
    public static final int REQUEST_PERMISSIONS = 0x7A02;

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    /**
     * The stand-in's only picking call, onPickFromGallery, needs no runtime permission: the system picker
     * grants read access to the Uri it returns and the copy goes to the app's own cache directory.
     */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        // This always returns NOT_NEED, whereas TakePhoto's PermissionManager checks camera and
        // storage permissions for picking calls, requests any that are missing and returns WAIT
        // meanwhile.
        return TPermissionType.NOT_NEED;
    }

    /** GRANTED/DENIED for this manager's request code, NOT_NEED for any other request. */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) return TPermissionType.NOT_NEED;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return TPermissionType.DENIED;
        }
        return TPermissionType.GRANTED;
    }

    /** Runs the held call once granted; reports a failure when denied. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (TPermissionType.GRANTED.equals(type) && invokeParam != null) {
            try {
                invokeParam.invoke();
            } catch (Throwable e) {
                listener.takeFail(TResult.of(null), "操作失败");
            }
        } else if (TPermissionType.DENIED.equals(type)) {
            listener.takeFail(TResult.of(null), "没有所需的权限");
        }
    }
}
