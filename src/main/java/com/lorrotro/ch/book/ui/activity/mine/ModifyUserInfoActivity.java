/*
 * Edits the signed-in user's avatar and nickname. A tap on the avatar row configures TakePhoto and
 * opens its gallery. The first picked image's compressed file is uploaded, and the returned URL is
 * written to the profile through a second request; only after that succeeds is the previous avatar
 * deleted on the server. The nickname row opens ModifyNickDialog, and the new name comes back as a
 * UserNicknameChangedEvent while this activity is registered on the EventBus. mOldIconUrl and
 * mNewIconUrl carry state from the upload response to the profile-update response, so those
 * requests must complete in that order.
 */
package com.lorrotro.ch.book.ui.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.event.login.mine.UserNicknameChangedEvent;
import com.lorrotro.ch.book.event.login.mine.UserUpdateHeadEvent;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.parse.parse.ApiStringResponse;
import com.lorrotro.ch.book.ui.dialog.ModifyNickDialog;
import com.lorrotro.ch.book.utils.UtilsHelper;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyUserInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * These three request codes route replies through the shared callback: profile update, upload
     * and delete. Delete replies are parsed but match no branch on success or failure.
     */
    private static final int REQUEST_MODIFY_USER_INFO = 1001;
    private static final int REQUEST_UPLOAD_ICON_CODE = 1002;
    private static final int REQUEST_DELETE_ICON_CODE = 1003;

    @Bind(R.id.view_modify_user_icon_iv)
    ImageView viewModifyUserIconIv;
    @Bind(R.id.view_modify_icon_ll)
    LinearLayout viewModifyIconLl;
    @Bind(R.id.view_modify_nickname_tv)
    TextView viewModifyNicknameTv;
    @Bind(R.id.view_modify_nickname_ll)
    LinearLayout viewModifyNicknameLl;
    @Bind(R.id.btn_back)
    ImageView btnBack;

    private Uri mSelectedOutImageUri;//裁剪后的图片uri临时地址
    /**
     * Holds the avatar URL the user had before the current upload. It is set only when an upload
     * succeeds and is later sent as file_name for deletion.
     */
    private String mOldIconUrl;
    /**
     * Holds the URL returned by the upload. It is applied to mUser and the image view once the
     * profile update succeeds.
     */
    private String mNewIconUrl;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;//获取权限时的返回结果

    /**
     * Creates the TakePhoto instance once, wrapping TakePhotoImpl through
     * TakePhotoInvocationHandler bound to this activity, which also serves as the InvokeListener
     * for permission checks. Later calls return the same object.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calling the getter here assigns the takePhoto field before super.onCreate; onViewClicked
        // later reads that field directly without the getter. TakePhoto also receives the saved
        // state to restore.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so nickname events posted while the dialog is open
        // reach onNicknameChanged.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its own pending state into the bundle before the base class does.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery results go to TakePhoto first, which reports back through takeSuccess, takeFail
        // or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes on the invokeParam that invoke saved when the check returned WAIT, so the call
        // that was waiting on permission can be handled now.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is outstanding. Only then is the call kept for
        // onRequestPermissionsResult, and a later WAIT overwrites an earlier one.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_modify_user_info);
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAdapter() {
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String resultStr) throws IOException {
                switch (requestCode) {
                    case REQUEST_UPLOAD_ICON_CODE:
                    case REQUEST_MODIFY_USER_INFO:
                    case REQUEST_DELETE_ICON_CODE:
                        return JSON.parseObject(resultStr, ApiStringResponse.class);
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                // A null result leaves response null. Each branch then does nothing more, apart
                // from the upload branch closing its dialog.
                ApiStringResponse response = null;
                if (result != null) {
                    response = (ApiStringResponse) result;
                }

                switch (requestCode) {
                    case REQUEST_MODIFY_USER_INFO:
                        if (response != null) {
                            if (response.isSuccessed()) {
                                // On success, the local user, setUser, listeners notified through
                                // UserUpdateHeadEvent and the image view all switch to
                                // mNewIconUrl. The toast shows the server message in either case.
                                mUser.setIcon_url(mNewIconUrl);
                                setUser(mUser);
                                EventBus.getDefault().post(new UserUpdateHeadEvent());
                                loadCircleImage(mNewIconUrl, viewModifyUserIconIv);
                            }
                            showToast(response.getMsg());
                            // The old avatar goes only once the profile no longer uses it;
                            // deleteIcon sends nothing when the previous avatar URL was empty.
                            if (response.isSuccessed()) deleteIcon(mOldIconUrl);
                        }
                        break;
                    case REQUEST_UPLOAD_ICON_CODE:
                        closeLoadingDialog();
                        if (response != null) {
                            // An upload counts only if it succeeded and returned a non-empty URL.
                            // The old URL is captured before modifyIcon so deletion can still name
                            // it after mUser changes. For example, with icon a.jpg and an upload
                            // returning b.jpg, mOldIconUrl becomes a.jpg and mNewIconUrl becomes
                            // b.jpg.
                            if (response.isSuccessed() && !TextUtils.isEmpty(response.getResult())) {
                                mOldIconUrl = mUser.getIcon_url();
                                mNewIconUrl = response.getResult();
                                modifyIcon(mNewIconUrl);
                            }
                            showToast(response.getMsg());
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int httpCode, Exception e) {
                // Only the upload failure closes the loading dialog, because the upload response
                // already closed it before the profile update was sent.
                switch (requestCode) {
                    case REQUEST_MODIFY_USER_INFO:
                        showToast("修改头像失败");
                        break;
                    case REQUEST_UPLOAD_ICON_CODE:
                        closeLoadingDialog();
                        showToast("上传头像失败");
                        break;
                }
            }
        };
    }

    @Override
    public void initValue() {
        setTitle("修改资料");
        loadCircleImage(mUser.getIcon_url(), viewModifyUserIconIv);
        viewModifyNicknameTv.setText(mUser.getName());
        // Prepares a fresh, empty crop-output file location each time values are initialised.
        mSelectedOutImageUri = getOutImageUri();
    }

    @OnClick({R.id.view_modify_icon_ll, R.id.view_modify_nickname_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_modify_icon_ll:
                // Options and compression are reapplied before every pick. takePhoto is non-null
                // here because onCreate already created it.
                configTakePhoto(takePhoto);
                takePhoto.onPickFromGallery();
                break;
            case R.id.view_modify_nickname_ll:
                Dialog dialog = new ModifyNickDialog(mContext, mUser.getName(), mUser.getUser_id());
                dialog.show();
                // Clearing these two flags lets the dialog window take focus and the input method,
                // so its text field can be typed into. The keyboard starts hidden and the window
                // resizes when the keyboard shows.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                break;
        }
    }

    @Override
    public void takeSuccess(final TResult result) {
        // Results are handled on mHandler. A null or empty image list is ignored, and only the
        // first image's compressed file is uploaded.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                List<TImage> images = result.getImages();
                if (images == null || images.size() < 1) return;
                TImage image = images.get(0);
                uploadIcon(image.getCompressPath());
            }
        });
    }

    @Override
    public void takeFail(TResult result, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The error dialog shows TakePhoto's message. Because it is cancelable, back or an
                // outside tap also dismisses it.
                SweetAlertDialog mPDialog = new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE);
                mPDialog.setTitleText("失败").setContentText(msg).setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).show();
                mPDialog.setCancelable(true);
            }
        });
    }

    @Override
    public void takeCancel() {
        showToast("取消选择");
    }

    private void configTakePhoto(TakePhoto takePhoto) {
        configTakePhotoOption(takePhoto);
        configCompress(takePhoto);
    }


    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Picks from TakePhoto's own gallery screen and skips its image rotation correction.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(false);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private void configCompress(TakePhoto takePhoto) {
        // Luban compression targets at most 50 * 1024 = 51200 bytes and 512 x 512 pixels.
        // enableReserveRaw keeps the original file alongside the compressed copy whose path
        // takeSuccess uploads.
        CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder().setMaxSize(50 * 1024).setMaxHeight(512).setMaxWidth(512).create());
        config.enableReserveRaw(true);
        takePhoto.onEnableCompress(config, false);
    }

    private CropOptions configCrop() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(1).setAspectY(1);
        builder.setWithOwnCrop(false);
        return builder.create();
    }


    private Uri getOutImageUri() {
        File originalFile = new File(UtilsHelper.getCropImageLocal(mContext));
        //父目录不存在，先创建父级目录
        if (!originalFile.getParentFile().exists()) {
            originalFile.getParentFile().mkdirs();
        }
        // A file already at the path is deleted, so the returned file Uri refers to an empty
        // location.
        if (originalFile.exists()) {
            originalFile.delete();
        }
        return Uri.fromFile(originalFile);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNicknameChanged(UserNicknameChangedEvent event) {
        // The new name comes from the event, goes through setUser and is shown in the row; a null
        // event is ignored.
        if (event != null) {
            mUser.setName(event.getNickname());
            setUser(mUser);
            viewModifyNicknameTv.setText(mUser.getName());
        }
    }

    private void uploadIcon(String localPath) {
        // The loading dialog opened here is closed when the upload response or its failure
        // arrives.
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        startUploadPic(InterfaceAddress.URL_USER_UPLOAD_IMG, params, new File(localPath), REQUEST_UPLOAD_ICON_CODE);
    }

    private void deleteIcon(String imgName) {
        if (!TextUtils.isEmpty(imgName)) {
            HashMap<String, String> params = getBaseParams();
            params.put("file_name", imgName);
            startHttp("POST", InterfaceAddress.URL_USER_DELETE_IMG, params, REQUEST_DELETE_ICON_CODE);
        }
    }

    private void modifyIcon(String iconUrl) {
        // The upload branch already checks the URL for emptiness as well. avatar carries the
        // uploaded URL and user_id names the account.
        if (!TextUtils.isEmpty(iconUrl)) {
            HashMap<String, String> params = getBaseParams();
            params.put("user_id", mUser.getUser_id());
            params.put("avatar", iconUrl);
            startHttp("POST", InterfaceAddress.URL_USER_UPDATE_INFO, params, REQUEST_MODIFY_USER_INFO);
        }
    }
}
