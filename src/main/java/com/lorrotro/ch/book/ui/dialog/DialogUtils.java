/*
 * Builds a non-cancelable confirmation dialog for leaving an activity. One button dismisses it and
 * finishes the activity; the other only dismisses it.
 */
package com.lorrotro.ch.book.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;

public class DialogUtils {

    //通用退出dialog
    public static Dialog showBackDialog(final BaseActivity activity) {

        // The dialog is returned without being shown, so the caller must call show(). Because it
        // is not cancelable, the back key does not close it.
        final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.setCancelable(false);
        TextView tv_back = dialog.findViewById(R.id.tv_back);
        TextView tv_noback = dialog.findViewById(R.id.tv_noback);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                activity.finish();
            }
        });
        tv_noback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
