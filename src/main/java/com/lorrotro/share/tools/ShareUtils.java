/*
 * Setters collect the dialog setup and the share payload, and showShare builds the dialog once and
 * reuses it. Picking a platform dismisses the dialog, tells the optional callback, then calls
 * toShare. toShare needs a link from setShareContent, sends to a WeChat session or timeline
 * through the shared API object or to QQ through a system intent, and reports only a successful
 * book hand-off. onDestroy drops the dialog so that the next showShare builds a fresh one.
 */
package com.lorrotro.share.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.event.ad.AdEvent;
import com.lorrotro.ch.book.event.ad.EventUtils;
import com.lorrotro.share.ShareSourceManager;
import com.lorrotro.share.tools.callback.ShareClickCallback;
import com.lorrotro.share.tools.dialog.ShareDialog;
import com.lorrotro.share.tools.model.SHARE_PLATFORM;
import com.lorrotro.share.tools.model.SharePlatform;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

/**
 * Share helper of a screen: shows the share sheet with the given platforms and sends the link set
 * by setShareContent to the picked one (WeChat through the opensdk, QQ through the system share).
 * A book share handed over is reported as AdEvent ACTION_SHARE with the book id.
 */
public class ShareUtils {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private Activity mActivity;
    private List<SharePlatform> mPlatforms;
    private ShareDialog mShareDialog;
    private ShareClickCallback mCallback;
    private String mTitleText;
    private int mTitleTextColor;
    /**
     * Records whether a color was given, so the builder is left untouched when setTitleTextColor
     * never ran, since 0 is itself a valid color.
     */
    private boolean mTitleColorSet;
    /** 0 a book, 1 an invite link. */
    private int mShareType;

    private String mTitle;
    private String mText;
    private String mTargetUrl;
    private String mBookId;

    public ShareUtils(Activity activity, List<SharePlatform> platforms) {
        this.mActivity = activity;
        this.mPlatforms = platforms;
    }

    public void setTitleText(String titleText) {
        this.mTitleText = titleText;
    }

    public void setTitleTextColor(int color) {
        this.mTitleTextColor = color;
        this.mTitleColorSet = true;
    }

    public void setShareType(int shareType) {
        this.mShareType = shareType;
    }

    public void setShareClickCallback(ShareClickCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Only the title, text, link and book id are kept; iconUrl and from are ignored, and the
     * WeChat thumbnail always comes from the launcher icon.
     */
    public void setShareContent(String title, String text, String iconUrl, String targetUrl, String bookId, String from) {
        this.mTitle = title;
        this.mText = text;
        this.mTargetUrl = targetUrl;
        this.mBookId = bookId;
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }

    public void showShare() {
        // A finishing activity cannot host a dialog, so nothing is shown.
        if (mActivity.isFinishing()) {
            return;
        }
        // The dialog takes the title, platforms and color current at this moment; later setter
        // calls do not change it until onDestroy clears it.
        if (mShareDialog == null) {
            ShareDialog.Builder builder = new ShareDialog.Builder(mActivity)
                    .setTitleText(mTitleText)
                    .setSharePlatform(mPlatforms)
                    .setShareClickListener(new ShareClickCallback() {
                        @Override
                        public void onClickShare(SHARE_PLATFORM platform) {
                            mShareDialog.dismiss();
                            // The callback runs before toShare, so it sees the pick even when the
                            // share then stops for lack of a link or app.
                            if (mCallback != null) {
                                mCallback.onClickShare(platform);
                            }
                            toShare(platform);
                        }
                    });
            if (mTitleColorSet) {
                builder.setTitleTextColor(mTitleTextColor);
            }
            mShareDialog = builder.create();
        }
        mShareDialog.show();
    }

    public void toShare(SHARE_PLATFORM platform) {
        // A null or empty link stops here with a toast, so no platform is tried and no event is
        // sent.
        if (TextUtils.isEmpty(mTargetUrl)) {
            toast("没有获取到分享链接，请稍后重试");
            return;
        }
        boolean sent = false;
        switch (platform) {
            case WECHAT:
                sent = shareToWechat(SendMessageToWX.Req.WXSceneSession);
                break;
            case WECHAT_CIRCLE:
                sent = shareToWechat(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case QQ:
            // QQ and QZONE both go through the same system share to the QQ app.
            case QZONE:
                sent = shareToQQ();
                break;
            // Any other platform leaves sent false, so nothing is reported.
            default:
                break;
        }
        // Only a successful book share (type 0) is reported, so an invite (type 1) or a failed
        // hand-off sends nothing. For WeChat, true means the SDK accepted the request, not that
        // the user finished sharing.
        if (sent && mShareType == 0) {
            EventUtils.sendAdEvent(new AdEvent(mBookId, AdEvent.ACTION_SHARE));
        }
    }

    private boolean shareToWechat(int scene) {
        IWXAPI api = ShareSourceManager.getInstance().getWxApi(mActivity);
        if (!api.isWXAppInstalled()) {
            toast("您还未安装微信客户端");
            return false;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mTargetUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mTitle;
        msg.description = mText;
        // The launcher icon, scaled to 100x100, is the thumbnail; if decoding returns null, the
        // message is sent without one.
        Bitmap icon = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_launcher);
        if (icon != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(icon, 100, 100, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The prefix plus the current millis gives each request its own transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        return api.sendReq(req);
    }

    private boolean shareToQQ() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(QQ_PACKAGE);
        intent.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        // QQ receives plain text: the title, a space, then the link.
        intent.putExtra(Intent.EXTRA_TEXT, mTitle + " " + mTargetUrl);
        // A null result means no QQ activity handles the send, so a toast replaces startActivity,
        // which would otherwise throw.
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            toast("您还未安装QQ客户端");
            return false;
        }
        mActivity.startActivity(intent);
        return true;
    }

    private void toast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public void onResume() {
    }

    public void onDestroy() {
        // A visible dialog is dismissed so its window does not outlive the activity, and the
        // reference is cleared so that a later showShare builds a new one.
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        mShareDialog = null;
    }
}
