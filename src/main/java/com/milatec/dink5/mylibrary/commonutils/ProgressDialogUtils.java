/*
 * Builds and shows indeterminate ProgressDialogs in the CustomProgressDialog style, whose content
 * is the loading_dialog layout with the message text placed in its message_tv view. Both
 * creatProgressDialog overloads share createProgressDialog for the cancel settings and then show
 * the dialog before setting its content. updateProgressMessage later finds message_tv in the shown
 * dialog's window to change the text.
 */
package com.milatec.dink5.mylibrary.commonutils;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milatec.dink5.mylibrary.R;

public class ProgressDialogUtils {

    public static ProgressDialog creatProgressDialog(Context context, String message, boolean isCancel) {
        ProgressDialog progressDialog = createProgressDialog(context, isCancel);

        // 自定义loading图片
        View mview = View.inflate(context, R.layout.loading_dialog, null);
        TextView textView = mview.findViewById(R.id.message_tv);
        textView.setText(message);

        progressDialog.show();
        progressDialog.setContentView(mview);

        return progressDialog;
    }

    /**
     * Same as the String overload but takes a string resource id, so setText resolves the text
     * from resources.
     */
    public static ProgressDialog creatProgressDialog(Context context, int messageId, boolean isCancel) {
        ProgressDialog progressDialog = createProgressDialog(context, isCancel);

        // 自定义loading图片
        View mview = View.inflate(context, R.layout.loading_dialog, null);
        TextView textView = mview.findViewById(R.id.message_tv);
        textView.setText(messageId);

        progressDialog.show();
        progressDialog.setContentView(mview);

        return progressDialog;
    }

    public static void updateProgressMessage(ProgressDialog progressDialog, int messageId) {
        if (progressDialog != null) {
            // The lookup goes through the window's decor view, so it finds message_tv only in a
            // dialog whose content was set by creatProgressDialog; a null dialog is ignored.
            TextView textView = progressDialog.getWindow().getDecorView().findViewById(R.id.message_tv);
            textView.setText(messageId);
        }
    }

    private static ProgressDialog createProgressDialog(Context context, boolean isCancel) {
        ProgressDialog progressDialog = new ProgressDialog(context,R.style.CustomProgressDialog);
        // The single isCancel flag governs both back-key cancelling and cancelling on a touch
        // outside.
        progressDialog.setCancelable(isCancel);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(isCancel);
        return progressDialog;
    }

}
