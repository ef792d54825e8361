/*
 * Feeds a ViewPager three guide pages, each inflated from one layout and given its own background
 * and two text lines by position. Only the last page shows the button, which opens
 * SelectSexActivity and finishes the hosting activity. Each page's key is the page view itself, so
 * isViewFromObject compares by identity and destroyItem removes the object as a View.
 */
package com.lorrotro.ch.book.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.ui.activity.SelectSexActivity;

public class GuideAdapter extends PagerAdapter{

    BaseActivity mContext;

    public GuideAdapter(BaseActivity context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // Fixed page count that must match the cases in instantiateItem. A position with no case
        // keeps the layout's default image, text and button visibility.
        return 3;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so a view belongs to a page only when
        // it is that same object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The view is inflated without a parent and added to container by hand below. The returned
        // view is the object later passed to destroyItem.
        View pageView =
                LayoutInflater.from(mContext).inflate(R.layout.adapter_guide, null);
        ImageView iv = pageView.findViewById(R.id.iv_img);
        TextView tv_1 = pageView.findViewById(R.id.tv_1);
        TextView tv_2 = pageView.findViewById(R.id.tv_2);
        TextView btn_gomain = pageView.findViewById(R.id.btn_gomain);
        // Every page gets this listener, but the button is visible only on position 2.
        btn_gomain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.launchActivity(SelectSexActivity.class);
                mContext.finish();
            }
        });
        switch (position){
            case 0:
                iv.setBackgroundResource(R.drawable.bootpage_bg1);
                tv_1.setText("全新书城");
                tv_2.setText("海量书籍 , 新分类一目了然");
                btn_gomain.setVisibility(View.GONE);
                break;
            case 1:
                iv.setBackgroundResource(R.drawable.bootpage_bg2);
                tv_1.setText("书架升级");
                tv_2.setText("好书满满 , 书籍状态一看便知");
                btn_gomain.setVisibility(View.GONE);
                break;
            case 2:
                iv.setBackgroundResource(R.drawable.bootpage_bg3);
                tv_1.setText("邀请好友");
                tv_2.setText("新人专享 , 赠送红包看书有礼");
                btn_gomain.setVisibility(View.VISIBLE);
                break;
        }

        container.addView(pageView);
        return pageView;
    }
}
