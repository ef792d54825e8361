/*
 * Shows one book entry as a banner page and opens its detail screen on tap. createView inflates
 * the page layout and keeps the context and image view in fields. onBind then loads the cover into
 * that image with GlideRoundTransform and attaches a click listener that reports an ad click and
 * starts BookDetailsActivity. Every Glide load and activity launch below uses the context saved by
 * createView, so createView must run before onBind or any helper.
 */
package com.lorrotro.ch.book.ui.fragment.bookcity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.event.ad.AdEvent;
import com.lorrotro.ch.book.event.ad.EventUtils;
import com.lorrotro.ch.book.model.book.ListPageModel;
import com.lorrotro.ch.book.ui.activity.BookDetailsActivity;
import com.lorrotro.ch.book.utils.glide.GlideCircleTransform;
import com.lorrotro.ch.book.utils.glide.GlideRoundTopTransform;
import com.lorrotro.ch.book.utils.glide.GlideRoundTransform;
import com.lorrotro.ch.book.zreader.util.DensityUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BookCityStyle0Holder implements MZViewHolder<ListPageModel> {
    /**
     * The image inside the inflated page, which onBind uses both as the cover target and as the
     * click target; it is null until createView runs.
     */
    private ImageView mImageView;
    private Context mContext;

    @Override
    public View createView(Context context) {
        this.mContext = context;
        // Inflated without a parent, so the returned view is not yet attached and the banner
        // widget that receives it places it.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bookcity_style_0, null);
        mImageView = view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void onBind(Context context, int position, final ListPageModel data) {
        //加载banner
        loadRoundImage(data.getCoverUrl(),mImageView,DensityUtil.dp2px(mContext, 2.0F));

        // The listener captures this position's data, and setOnClickListener replaces any earlier
        // one, so a rebound view always opens the newest item. The ad label joins page, channel
        // and block with "###": page "home", channel "2" and block "5" give "home###2###5".
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //广告点击
                EventUtils.sendAdEvent(new AdEvent(data.getPage() + "###" + data.getPage_channel() + "###" + data.getPage_block(), AdEvent.ACTION_CLICK_BOOKCITY));
                //跳转书详情
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                // The extras are keyed "title", "url" and "bookid", and the detail screen has to
                // read the same keys.
                intent.putExtra("title", data.getName());
                intent.putExtra("url", data.getDetails_url());
                intent.putExtra("bookid" ,  data.getBookid());
                launchActivity(intent);

            }
        });

    }

    /**
     * Loads a URL with a placeholder and caches it on disk. The view is checked for null, so a
     * missing view makes this a no-op.
     */
    public void loadImage(String url, ImageView imageView, int defaultImg) {
        if (imageView != null) {
            // Only URLs ending in lowercase "gif" load as an animated GIF. "a.gif" takes this
            // branch, while "a.GIF" and a null or empty URL take the plain branch.
            if (!TextUtils.isEmpty(url) && url.endsWith("gif")) {
                Glide.with(mContext).load(url).asGif().placeholder(defaultImg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(imageView);
            } else {
                Glide.with(mContext).load(url).placeholder(defaultImg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(imageView);
            }
        }
    }

    /**
     * Same as above with ic_default_icon as the placeholder.
     */
    public void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, R.mipmap.ic_default_icon);
    }

    public void loadImage(int resource, ImageView imageView) {
        if (imageView != null) {
            Glide.with(mContext).load(resource)
                    .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }

    /**
     * Loads the URL through GlideCircleTransform with a placeholder. The resource overload below
     * sets no placeholder.
     */
    public void loadCircleImage(String url, ImageView imageView, int defaultImg) {
        if (imageView != null) {
            Glide.with(mContext).load(url)
                    .transform(new GlideCircleTransform(mContext))
                    .crossFade().placeholder(defaultImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }

    public void loadCircleImage(String url, ImageView imageView) {
        loadCircleImage(url, imageView, R.mipmap.ic_default_user);
    }

    public void loadCircleImage(int resource, ImageView imageView) {
        if (imageView != null) {
            Glide.with(mContext).load(resource)
                    .transform(new GlideCircleTransform(mContext))
                    .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }

    /**
     * Passes roundDp straight to GlideRoundTransform. onBind hands it the result of
     * DensityUtil.dp2px for 2.0.
     */
    public void loadRoundImage(String url, ImageView imageView, int roundDp) {
        if (imageView != null) {
            Glide.with(mContext).load(url)
                    .transform(new GlideRoundTransform(mContext, roundDp))
                    .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }

    /**
     * Same as loadRoundImage, but with GlideRoundTopTransform.
     */
    public void loadRoundTopImage(String url, ImageView imageView, int roundDp) {
        if (imageView != null) {
            Glide.with(mContext).load(url)
                    .transform(new GlideRoundTopTransform(mContext, roundDp))
                    .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }

    public void loadRoundImage(int resource, ImageView imageView, int roundDp) {
        if (imageView != null) {
            Glide.with(mContext).load(resource)
                    .transform(new GlideRoundTransform(mContext, roundDp))
                    .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }

    /**
     * 页面跳转
     *
     * @param clazz
     */
    public void launchActivity(Class<?> clazz) {
        launchActivity(clazz, null);
    }

    /**
     * Builds an explicit intent for clazz and copies the bundle only when one is given. It then
     * goes through the Intent overload, so every launch ends in the same place.
     */
    public void launchActivity(Class<?> clazz, Bundle b) {
        Intent intent = new Intent(mContext, clazz);
        if (b != null) {
            intent.putExtras(b);
        }
        launchActivity(intent);
    }

    /**
     * Every launch path ends here and starts the screen from the context saved in createView.
     */
    protected void launchActivity(Intent intent) {
        mContext.startActivity(intent);
    }
}
