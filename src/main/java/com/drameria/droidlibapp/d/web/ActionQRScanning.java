/*
 * Opens a QR scanner through QRCodePlugin instead of an intent. When the scanner returns, the
 * decoded text is handed back to the web page through the InterAction.
 */
package com.drameria.droidlibapp.d.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droidlibapp.d.InterAction;
import com.drameria.droidlibapp.d.web.base.WebAction;
import com.drameria.droidlibapp.p.plugin.QRCodePlugin;

/**
 * 二维码扫描
 *
 */
public class ActionQRScanning extends WebAction {
    public ActionQRScanning(DroidApplication appContext, InterAction interAction) {
        super(appContext, interAction);
    }

    @Override
    public void startActivity(Activity activity, Bundle letter) {
        QRCodePlugin.startScannerActivity(activity);
    }

    @Override
    public Class getIntentClass() {
        // Null is acceptable only because startActivity is overridden and never builds an intent
        // from this class.
        return null;
    }

    // 处理返回值
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String scanRes = QRCodePlugin.onActivityResult(requestCode, resultCode, data);
        // An empty string means no result, so only sendMessage runs; no data is set and success is
        // not marked.
        if (!scanRes.equals("")) {
            addParam("scanRes", scanRes);
            interAction.setResultData(getJsonObject());
            interAction.setResultSuccess(1);
        }
        sendMessage();
    }
}
