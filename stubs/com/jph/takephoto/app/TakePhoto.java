// Stand-in for TakePhoto's TakePhoto interface (com.jph.takephoto.app), written from this project's callers.
package com.jph.takephoto.app;

import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

public interface TakePhoto {

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Opens the system image picker; the result arrives through onActivityResult. */
    void onPickFromGallery();

    void setTakePhotoOptions(TakePhotoOptions options);

    /** Compresses each picked image with config; showCompressDialog is not used (no dialog is shown). */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
