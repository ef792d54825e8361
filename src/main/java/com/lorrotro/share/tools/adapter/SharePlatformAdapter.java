/*
 * Feeds a list widget with one share-menu cell per SharePlatform, each showing that platform's
 * icon resource and name. The list can be swapped with setNewData, which triggers a redraw.
 * getView reuses a recycled cell when it gets one and otherwise inflates the menu item layout.
 */
package com.lorrotro.share.tools.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.utils.ViewHolderUtil;
import com.lorrotro.share.tools.model.SharePlatform;
import com.lorrotro.share.tools.widget.SocializeImageView;

import java.util.List;

public class SharePlatformAdapter extends BaseAdapter {
    private BaseActivity activity;
    private List<SharePlatform> data;

    public SharePlatformAdapter(BaseActivity activity, List<SharePlatform> data) {
        this.activity = activity;
        this.data = data;
    }

    public void setNewData(List<SharePlatform> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so an adapter built or reset with null shows no cells
        // instead of failing.
        return data == null ? 0 : data.size();
    }

    @Override public SharePlatform getItem(int position) {
        // There is no bounds check here; it depends on callers asking only for positions below
        // getCount.
        return data.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override public long getItemId(int position) { return 0; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A cell is inflated only when no recycled view is passed in, and a recycled cell already
        // holds both child views.
        if (convertView == null) {
            convertView = View.inflate(this.activity, R.layout.socialize_share_menu_item, null);
        }

        // Both children are fetched on every call, for new and recycled cells alike, and then
        // rebound to this position's platform.
        SocializeImageView socializeImageView = ViewHolderUtil.get(convertView, R.id.socialize_image_view);
        TextView shareTextView = ViewHolderUtil.get(convertView, R.id.socialize_text_view);

        SharePlatform platform = getItem(position);
        socializeImageView.setImageResource(platform.getPlatformIcon());
        shareTextView.setText(platform.getPlatformName());
        return convertView;
    }
}
