/*
 * Answers the page with province, city and district data read from a bundled asset file.
 * startActivity calls onActivityResult straight away. That method parses the asset text with the
 * inherited parser, adds it as cityJson, sets result 1 and sends the reply.
 */
package com.drameria.droidlibapp.d.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droidlibapp.d.InterAction;
import com.drameria.droidlibapp.d.web.base.WebAction;
import com.drameria.droidlibapp.u.file.CityCtrl;

/**
 *  得到城市的JSON字符串
 */

public class ActionCityJson extends WebAction {

    public ActionCityJson(DroidApplication appContext, InterAction interAction) {
        super(appContext, interAction);
    }

    @Override
    public void startActivity(Activity activity, Bundle letter) {
        onActivityResult(0, 0, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // The asset is read and parsed again on every request. A parse failure propagates up to
        // InterAction's constructor, which sends the fallback reply.
        addParam("cityJson", parser.parse(CityCtrl.readAssetResource(appContext, "province-city-district.json")));
        interAction.setResultData(getJsonObject());//得到json对象
        interAction.setResultSuccess(1);//得到统一的成功状态
        sendMessage();
    }

    @Override
    public Class getIntentClass() {
        return null;
    }
}
