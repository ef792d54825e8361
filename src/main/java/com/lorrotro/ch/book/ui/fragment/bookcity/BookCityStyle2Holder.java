/*
 * Shows one book entry as a banner page whose cover is loaded without any shape transform, and
 * opens the book detail screen on tap. createView inflates the style-2 layout and stores the
 * context and image view. onBind loads the cover with the default icon as placeholder and sets a
 * listener that sends an ad click event and launches BookDetailsActivity with the item's fields as
 * extras. The stored context drives every Glide request and every launch, so createView has to run
 * before onBind or any loader.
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
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BookCityStyle2Holder implements MZViewHolder<ListPageModel> {
    /**
     * Set by createView; onBind uses it as both the cover target and the click target.
     */
    private ImageView mImageView;
    private Context mContext;
    @Override
    public View createView(Context context) {
        this.mContext=context;
        // Inflated with no parent; the banner widget that receives the returned view attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bookcity_style_2, null);
        mImageView = view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void onBind(Context context, int position, final ListPageModel data) {
        //加载banner
        loadImage(data.getCoverUrl(),mImageView);
        // Each bind installs a new listener that captures that position's data, replacing the
        // previous one. The ad label is page, channel and block joined by "###", so "home", "2"
        // and "5" give "home###2###5".
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //广告点击
                EventUtils.sendAdEvent(new AdEvent(data.getPage() + "###" + data.getPage_channel() + "###" + data.getPage_block(), AdEvent.ACTION_CLICK_BOOKCITY));
                //跳转书详情
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                // The extras use the keys "title", "url" and "bookid", which the detail screen
                // must read back under the same names.
                intent.putExtra("title", data.getName());
                intent.putExtra("url", data.getDetails_url());
                intent.putExtra("bookid" ,  data.getBookid());
                launchActivity(intent);
            }
        });
    }
    /**
     * Does nothing when the view is null. Otherwise it loads the URL with a placeholder, caches on
     * disk and crossfades in.
     */
    public void loadImage(String url, ImageView imageView, int defaultImg) {
        if (imageView != null) {
            // The check is case-sensitive: "x.gif" is loaded as an animated GIF, but "x.GIF" and
            // null or empty URLs go to the plain branch.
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
     * onBind takes this path, so covers show ic_default_icon until the image arrives.
     */
    public void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, R.mipmap.ic_default_icon);
    }

    /**
     * Loads a bundled resource with no placeholder.
     */
    public void loadImage(int resource, ImageView imageView) {
        if (imageView != null) {
            Glide.with(mContext).load(resource)
                    .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }

    /**
     * Applies GlideCircleTransform and shows defaultImg while loading; the two-argument form uses
     * ic_default_user.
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
     * The roundDp value is handed to GlideRoundTransform unchanged, with no unit conversion here.
     */
    public void loadRoundImage(String url, ImageView imageView, int roundDp) {
        if (imageView != null) {
            Glide.with(mContext).load(url)
                    .transform(new GlideRoundTransform(mContext, roundDp))
                    .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }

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
     * The bundle is optional; when it is null the intent carries no extras.
     */
    public void launchActivity(Class<?> clazz, Bundle b) {
        Intent intent = new Intent(mContext, clazz);
        if (b != null)
            intent.putExtras(b);
        launchActivity(intent);
    }

    /**
     * All launch overloads end here, using the context stored by createView.
     */
    protected void launchActivity(Intent intent) {
        mContext.startActivity(intent);
    }
}
