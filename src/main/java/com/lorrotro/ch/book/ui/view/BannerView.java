/*
 * Builds one banner item from a ListPageModel. It holds a full-width cover image 179 dp tall, a 20
 * dp strip pinned to the bottom, and a click handler that opens either the book detail screen or a
 * web page depending on the model's type. The loadImage family wraps Glide with a null check on
 * the target view, full disk caching and a cross-fade. Its variants pick the placeholder, GIF
 * decoding, or a circle or rounded-corner transform. The constructor uses loadImage for the cover.
 */
package com.lorrotro.ch.book.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.model.book.ListPageModel;
import com.lorrotro.ch.book.ui.activity.BookDetailsActivity;
import com.lorrotro.ch.book.ui.activity.ToWebActivity;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.glide.GlideCircleTransform;
import com.lorrotro.ch.book.utils.glide.GlideRoundTopTransform;
import com.lorrotro.ch.book.utils.glide.GlideRoundTransform;

public class BannerView extends RelativeLayout {

    /**
     * Used by every Glide call and to start activities from the click handler.
     */
    Context mContext;

    public BannerView(final Context context, final ListPageModel data) {
        super(context);
        this.mContext = context;
        ImageView bimg = new ImageView(mContext);
        RelativeLayout.LayoutParams bimgParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(179));
        // FIT_XY stretches the cover to the full width and the fixed 179 dp height, ignoring its
        // aspect ratio.
        bimg.setScaleType(ImageView.ScaleType.FIT_XY);
        // White serves as the placeholder while the cover loads.
        loadImage(data.getCoverUrl(), bimg, R.color.white);
        LogUtil.e("date bookid=====" + data.getBookid());
        addView(bimg, bimgParams);

        ImageView sbImg = new ImageView(mContext);
        RelativeLayout.LayoutParams sbImgParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(20));
        // The strip is pinned to the bottom edge of this layout and added after the cover, so it
        // is drawn above the cover wherever the two overlap.
        sbImgParams.addRule(ALIGN_PARENT_BOTTOM);
        sbImg.setBackgroundResource(R.drawable.img_bookstore_banner);
        addView(sbImg, sbImgParams);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("Banner书籍ID===" + data.getBookid());
                // Type 0 and any unknown type both open BookDetailsActivity with title, detail URL
                // and book id. Only type 1 opens ToWebActivity, with an empty title and no book
                // id.
                switch (data.getType()) {
                    case 0://走详情界面
                        Intent intent = new Intent(mContext, BookDetailsActivity.class);
                        intent.putExtra("title", data.getName());
                        intent.putExtra("url", data.getDetails_url());
                        intent.putExtra("bookid", data.getBookid());
                        mContext.startActivity(intent);
                        break;
                    case 1:  // 打开WebView
                        Intent webIntent = new Intent(mContext, ToWebActivity.class);
                        webIntent.putExtra("title", "");
                        webIntent.putExtra("url", data.getDetails_url());
                        mContext.startActivity(webIntent);
                        break;
                    default:
                        Intent intent2 = new Intent(mContext, BookDetailsActivity.class);
                        intent2.putExtra("title", data.getName());
                        intent2.putExtra("url", data.getDetails_url());
                        intent2.putExtra("bookid", data.getBookid());
                        mContext.startActivity(intent2);
                        break;
                }
            }
        });
    }


    /**
     * Uses GIF decoding only when the URL ends in lowercase gif, as in a.gif. A.GIF, a URL with a
     * query after .gif, and an empty or null URL all take the static branch. des is the
     * placeholder resource, and a null ImageView makes the call do nothing.
     */
    public void loadImage(String url, ImageView img, int des) {
        if (img != null) {
            if (!TextUtils.isEmpty(url) && url.endsWith("gif")) {
                Glide.with(mContext).load(url).asGif().placeholder(des).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(img);
            } else {
                Glide.with(mContext).load(url).placeholder(des).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(img);
            }
        }
    }

    /**
     * Defaults the placeholder to ic_default_icon.
     */
    public void loadImage(String url, ImageView img) {
        loadImage(url, img, R.mipmap.ic_default_icon);
    }

    /**
     * Loads a local resource id instead of a URL; no placeholder is set.
     */
    public void loadImage(int res, ImageView img) {
        if (img != null) {
            Glide.with(mContext).load(res).crossFade().
                    diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
        }
    }

    /**
     * Crops through GlideCircleTransform, with des shown as the placeholder.
     */
    public void loadCircleImage(String url, ImageView img, int des) {
        if (img != null) {
            Glide.with(mContext)
                    .load(url)
                    .transform(new GlideCircleTransform(mContext))
                    .crossFade()
                    .placeholder(des)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        }
    }

    public void loadCircleImage(String url, ImageView img) {
        // Defaults the placeholder to ic_default_user.
        loadCircleImage(url, img, R.mipmap.ic_default_user);
    }

    public void loadCircleImage(int res, ImageView img) {
        if (img != null) {
            Glide.with(mContext)
                    .load(res)
                    .transform(new GlideCircleTransform(mContext))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        }
    }

    /**
     * pd is passed to GlideRoundTransform along with the context; unlike the URL loaders above, no
     * placeholder is set.
     */
    public void loadRoundImage(String url, ImageView img, int pd) {
        if (img != null) {
            Glide.with(mContext)
                    .load(url)
                    .transform(new GlideRoundTransform(mContext, pd))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        }
    }

    /**
     * Same as loadRoundImage but uses GlideRoundTopTransform with pd.
     */
    public void loadRoundTopImage(String url, ImageView img, int pd) {
        if (img != null) {
            Glide.with(mContext)
                    .load(url)
                    .transform(new GlideRoundTopTransform(mContext, pd))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        }
    }

    public void loadRoundImage(int res, ImageView img, int pd) {
        if (img != null) {
            Glide.with(mContext)
                    .load(res)
                    .transform(new GlideRoundTransform(mContext, pd))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        }
    }

}
