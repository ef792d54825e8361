// Stand-in for TakePhoto's TakePhotoImpl (com.jph.takephoto.app), written from this project's callers:
// picks an image with ACTION_PICK (ACTION_GET_CONTENT when nothing handles it), copies it into the app's
// cache directory, compresses the copy when compression is enabled and reports the files to the listener.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_PICK = 0x7A01;
    private static final String KEY_COMPRESS = "takephoto_compress_config";
    private static final String KEY_OPTIONS = "takephoto_options";

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            compressConfig = (CompressConfig) savedInstanceState.getSerializable(KEY_COMPRESS);
            takePhotoOptions = (TakePhotoOptions) savedInstanceState.getSerializable(KEY_OPTIONS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_COMPRESS, compressConfig);
        outState.putSerializable(KEY_OPTIONS, takePhotoOptions);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    @Override
    public void onPickFromGallery() {
        // takePhotoOptions is never read here, so withOwnGallery has no effect; TakePhoto opens
        // its own album when that flag is set.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        }
        try {
            activity.startActivityForResult(intent, REQUEST_PICK);
        } catch (Exception e) {
            listener.takeFail(TResult.of(null), "无法打开相册");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK) return;
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        Uri uri = data == null ? null : data.getData();
        if (resultCode != Activity.RESULT_OK || uri == null) {
            listener.takeFail(TResult.of(null), "选择图片失败");
            return;
        }
        File raw;
        try {
            raw = copyToCache(uri);
        } catch (IOException e) {
            listener.takeFail(TResult.of(null), "读取图片失败");
            return;
        }
        TImage image = TImage.of(raw.getPath());
        TResult result = TResult.of(image);
        if (compressConfig == null) {
            listener.takeSuccess(result);
            return;
        }
        File compressed = new File(raw.getParentFile(), raw.getName().replace(".jpg", "_compressed.jpg"));
        // Compression runs synchronously on the thread that called onActivityResult, normally the
        // main thread, whereas TakePhoto compresses with Luban in the background and reports to
        // the listener when it finishes.
        if (!compress(raw, compressed, compressConfig.getLubanOptions())) {
            compressed.delete();
            listener.takeFail(result, "图片压缩失败");
            return;
        }
        image.setCompressPath(compressed.getPath());
        if (!compressConfig.isEnableReserveRaw()) {
            raw.delete();
        }
        listener.takeSuccess(result);
    }

    private File copyToCache(Uri uri) throws IOException {
        File dir = new File(activity.getCacheDir(), "takephoto");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("no stream for " + uri);
        try {
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    os.write(buf, 0, n);
                }
            } finally {
                os.close();
            }
        } finally {
            in.close();
        }
        return out;
    }

    /**
     * Scales the image down to fit maxWidth x maxHeight, then lowers the JPEG quality until the file is
     * at most maxSize bytes (or the lowest quality is reached). A limit of 0 means none.
     */
    private static boolean compress(File src, File dest, LubanOptions options) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return false;
        int maxW = options.getMaxWidth() > 0 ? options.getMaxWidth() : Integer.MAX_VALUE;
        int maxH = options.getMaxHeight() > 0 ? options.getMaxHeight() : Integer.MAX_VALUE;
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxW && bounds.outHeight / (sample * 2) >= maxH) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), decode);
        if (bitmap == null) return false;
        float scale = Math.min(1f, Math.min(maxW / (float) bitmap.getWidth(), maxH / (float) bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (options.getMaxSize() > 0 && bytes.size() > options.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();
        try {
            FileOutputStream os = new FileOutputStream(dest);
            try {
                bytes.writeTo(os);
            } finally {
                os.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
