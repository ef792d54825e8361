/*
 * Centered, cancelable dialog with two link items. Each item opens ToWebActivity through mContext
 * with a title and a URL extra, posts an AddSQEvent and dismisses the dialog. The view is inflated
 * and bound in the constructor, so the listeners exist before show. onCreate only installs that
 * view, and show then adjusts the window after the superclass has shown it.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.base.BaseDialog;
import com.lorrotro.ch.book.event.AddSQEvent;
import com.lorrotro.ch.book.ui.activity.ToWebActivity;

import org.greenrobot.eventbus.EventBus;

public class IncomeTipsDialog extends BaseDialog {


    @Bind(R.id.tv_tips)
    TextView tvTips;
    @Bind(R.id.tv_ad1)
    TextView tvAd1;
    @Bind(R.id.tv_ad3)
    TextView tvAd3;
    private BaseActivity context;
    private View mView;

    public IncomeTipsDialog(@NonNull BaseActivity context) {
        super(context);
        this.context = context;
        mView=LayoutInflater.from(context).inflate(R.layout.dialog_income_tips, null);
        // Binding against the inflated view rather than the dialog lets the fields be used here,
        // before any content view is set.
        ButterKnife.bind(this,mView);

        tvAd1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the inherited mContext field, not the context field stored above, both to
                // build the intent and to launch it.
                Intent intent1=new Intent(mContext, ToWebActivity.class);
                intent1.putExtra("title","金穗商城");
                intent1.putExtra("url","http://shop.example//web/e10adc3949ba59abbe56e057f20f883e/mobile_down.html");
                mContext.launchActivity(intent1);
                EventBus.getDefault().post(new AddSQEvent());
                dismiss();
            }
        });
        tvAd3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent3=new Intent(mContext, ToWebActivity.class);
                intent3.putExtra("title","京东购物");
                // This item posts the event before adding the URL extra, whereas the first item
                // posts after launching. Each tap still posts exactly once.
                EventBus.getDefault().post(new AddSQEvent());
                intent3.putExtra("url","https://item.m.jd.com/product/7045617.html?ShareTm=knWk3lGNv5qazAwCMZVne3k752gYdOY8mD37vgZIlBxG6s3ZtQLdR8FAKAbYOmMEitwptfBHU%2FiL5%2FrvwA0Yek8sYLYnaf%2BnEDujyd%2BNsZoTEQyJtHMhBK0tyaaz6rROcf0M0zlBNjtv0vTIcWgO9yYDgnTErT5%2F0zPuKZZsap0%3D&ad_od=share&utm_source=androidapp&utm_medium=appshare&utm_campaign=t_335139774&utm_term=Wxfriends");
                mContext.launchActivity(intent3);
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), so gravity, animation and size are applied to a window that is
        // already showing. Wrap-content keeps the window at the size of its view.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_scale_anim);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checks the activity's window, not the dialog's. If it is null, the dialog is left
        // without a content view.
        if (context.getWindow() == null) {
            return;
        }
        setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        this.setContentView(mView);
    }

    @Override
    public void initNetCallback() {

    }
}
