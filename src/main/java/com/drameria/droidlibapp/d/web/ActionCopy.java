/*
 * Copies the page's text to the system clipboard as plain text, then reads the first clip item
 * back and shows it in a toast. This action sends no reply to the page.
 */
package com.drameria.droidlibapp.d.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droid.library.u.ViewUtil;
import com.drameria.droidlibapp.d.InterAction;
import com.drameria.droidlibapp.d.web.base.WebAction;

/**
 *
 * Description: 复制到黏贴板
 */

public class ActionCopy extends WebAction {
    public ActionCopy(DroidApplication appContext,
                      InterAction interAction) {
        super(appContext, interAction);
    }

    public static final String KEY_TEXT = "KEY_TEXT";

    @Override
    public void startActivity(Activity activity, Bundle letter) {
        String text = letter.getString(KEY_TEXT);//得到intent传过来的文本
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip;
        // "text" is only the clip's label; the clip content is the page's text.
        myClip = ClipData.newPlainText("text", text);
        myClipboard.setPrimaryClip(myClip);

        // The toast shows the text read back from the clipboard, so it reflects what was actually
        // stored rather than the input string.
        ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);
        String textPaste = item.getText().toString();
        ViewUtil.toast(appContext, "复制成功:" + textPaste);
    }

    @Override
    public Class getIntentClass() {
        return null;
    }
}
