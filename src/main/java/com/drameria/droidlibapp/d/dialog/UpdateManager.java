/*
 * Shows an update prompt and downloads the new package through the system DownloadManager. Callers
 * set the force flag, the note text and the package URL, then call UpdateInfo, which posts
 * showDialog to the UI thread. The dialog inflates one layout, removes one of its two dismiss
 * buttons depending on the mode, and wires the remaining button and the update button. In forced
 * mode the dialog stays open while the download runs, and the only other way out finishes every
 * activity.
 */
package com.drameria.droidlibapp.d.dialog;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droid.library.u.ViewUtil;
import com.drameria.droidlibapp.R;

/**
 * 版本更新提示：显示更新说明，"立即更新"用系统下载管理下载安装包；
 * 强制更新时不能关闭，只能更新或退出应用
 */
public class UpdateManager {
    private final Activity activity;
    /**
     * Only the value 1 turns on forced mode. Any other value, including the default 0, means an
     * optional update.
     */
    private int force_update;
    private String note;
    private String apkUrl;
    /**
     * The dialog shown most recently, kept so the button listeners can dismiss it.
     */
    private UpdateDialog dialog;

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param force_update 1为强制更新
     */
    public void setForce_update(int force_update) {
        this.force_update = force_update;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    /**
     * 在主线程显示更新对话框(H5桥接调用在其他线程)
     */
    public void UpdateInfo() {
        // The setters must be called before this. showDialog reads the fields when it runs on the
        // UI thread, not at the moment UpdateInfo is called.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDialog();
            }
        });
    }

    private void showDialog() {
        final boolean force = force_update == 1;
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
        ((TextView) layout.findViewById(R.id.dialog_update_note)).setText(note);
        ViewGroup buttons = layout.findViewById(R.id.dialog_update_buttons);
        // 强制更新只留"退出"，否则只留"以后再说"
        buttons.removeView(layout.findViewById(force ? R.id.dialog_cancel_btn : R.id.dialog_viersion_cancel_btn_update));

        dialog = new UpdateDialog(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, layout);
        // The dialog is not cancelable, so the back key cannot close it; the buttons are the only
        // way out.
        dialog.setCancelable(false);
        final Button update = layout.findViewById(R.id.dialog_update_btn);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
                if (force) {
                    // In forced mode the dialog stays up. The button is disabled so that repeated
                    // taps do not enqueue more downloads.
                    update.setEnabled(false);
                    update.setText("正在下载…");
                } else {
                    // For an optional update the dialog closes while the download continues in the
                    // system service.
                    dialog.dismiss();
                }
            }
        });
        // Picks the dismiss button that the removeView call above kept, so the listener always
        // lands on the button still in the layout.
        View cancel = layout.findViewById(force ? R.id.dialog_viersion_cancel_btn_update : R.id.dialog_cancel_btn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Leaving a forced update closes every activity through the application.
                if (force) {
                    ((DroidApplication) activity.getApplication()).finishAllActivity();
                }
            }
        });
        dialog.show();
    }

    private void download() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setTitle(activity.getString(R.string.app_name));
        request.setMimeType("application/vnd.android.package-archive");
        // The notification is shown while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is saved as update.apk in the app's external downloads directory; every
        // download uses this same fixed name.
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        ViewUtil.toast(activity, "开始下载新版本");
    }
}
