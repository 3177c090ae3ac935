/*
 * Receives one event from the H5 page and dispatches it straight from the constructor. The event
 * is an integer apiId, a crumb and an optional JSON data string. doNext parses the data, copies
 * the fields each apiId needs into a Bundle, builds the matching WebAction and starts it on the
 * current activity. The action reports back through setResultData and setResultSuccess. toString
 * then turns apiId, crumb, result data and result flag into the JSON reply. If dispatching throws,
 * an empty Bundle is sent to HomeActivity under BOX_ID_CALLBACK_H5, so the page still gets an
 * answer.
 */
package com.drameria.droidlibapp.d;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drameria.droid.library.o.AppContextSupport;
import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droid.library.o.Log;
import com.drameria.droidlibapp.a.HomeActivity;
import com.drameria.droidlibapp.d.web.ActionBaiduPush;
import com.drameria.droidlibapp.d.web.ActionCityJson;
import com.drameria.droidlibapp.d.web.ActionClearCache;
import com.drameria.droidlibapp.d.web.ActionCopy;
import com.drameria.droidlibapp.d.web.ActionGallery;
import com.drameria.droidlibapp.d.web.ActionGetUserInfo;
import com.drameria.droidlibapp.d.web.ActionGotoMarket;
import com.drameria.droidlibapp.d.web.ActionLocation;
import com.drameria.droidlibapp.d.web.ActionNotificationClicked;
import com.drameria.droidlibapp.d.web.ActionOpenURL;
import com.drameria.droidlibapp.d.web.ActionPay;
import com.drameria.droidlibapp.d.web.ActionQRScanning;
import com.drameria.droidlibapp.d.web.ActionSaveUserInfo;
import com.drameria.droidlibapp.d.web.base.ActionUserInfo;
import com.drameria.droidlibapp.d.web.base.WebAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类是H5的事件管家，负责处理H5抛过来的事件
 *
 */

public class InterAction extends AppContextSupport {
    /**
     * Raw JSON text from the page. It may be null or empty, in which case doNext parses an empty
     * object instead.
     */
    public String data;
    private int apiId;
    /**
     * Not read by any logic here; it is only echoed back unchanged in toString.
     */
    private String crumb;
    /**
     * Result flag returned to the page. Actions set it to 1 on success; otherwise it keeps the int
     * default of 0.
     */
    public int resultSuccess;
    /**
     * Becomes the "data" member of the reply. It stays null until an action calls setResultData.
     */
    private JsonElement resultData;
    private Gson gson;

    /**
     * Message id HomeActivity uses for normal page replies. The notification-click action sends
     * with BOX_ID_CALLBACK_PUSH instead.
     */
    public static final int BOX_ID_CALLBACK_H5 = 125339785;
    public static final int BOX_ID_CALLBACK_PUSH = 489609;//推送的ActionId

    /**
     * The whole dispatch runs as a side effect of construction, so the fields and gson must be set
     * before doNext, which uses gson for apiId 1. Any exception from doNext is caught here and
     * answered with an empty Bundle. That includes a JSONException from a missing required key and
     * the IllegalArgumentException for an unknown apiId.
     */
    public InterAction(DroidApplication appContext, int apiId, String crumb, String data) {
        super(appContext);
        setApiId(apiId);
        setCrumb(crumb);
        setData(data);
        gson = new Gson();
        String string = "apiId:" + apiId + "\tcrumb:" + crumb + "\tdata:" + (data == null ? "null" : data);
        Log.d(tag, "收到H5事件: " + string);
        try {
            doNext();
        } catch (Exception e) {
            e.printStackTrace();
            // 处理失败也回调H5，result为0
            appContext.sendMessage(HomeActivity.class, BOX_ID_CALLBACK_H5, new Bundle());
        }
    }

    /**
     * Action chosen by doNext. It receives this object so it can write its result back.
     */
    public WebAction mAction;

    /**
     * 开始处理H5事件
     *
     * @throws JSONException
     */
    private void doNext() throws JSONException {
        Bundle letter = new Bundle();
        JSONObject mJson;
        // A null or empty data string becomes an empty JSONObject. Cases that read no key, such as
        // 3, 5, 7, 11 and 12, then work without a payload, while cases that call getInt or
        // getString throw.
        if (data != null && !data.equals("")) {
            mJson = new JSONObject(data);
        } else {
            mJson = new JSONObject();
        }
        switch (apiId) {
            case 1:
                // method is required and throws if absent. tags is optional: a missing array is
                // only logged, tags stays null, and an empty String array is put in the letter.
                int method = mJson.getInt("method");
                String tags = null;
                try {
                    tags = mJson.getJSONArray("tags").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String[] strings = new String[]{};
                if (tags != null) {
                    strings = gson.fromJson(tags, new TypeToken<String[]>() {
                    }.getType());
                }
                letter.putInt(ActionBaiduPush.KEY_METHOD, method);
                if (strings != null) {
                    letter.putStringArray(ActionBaiduPush.KEY_TAGS, strings);
                }
                mAction = new ActionBaiduPush(appContext, this);
                break;
            case 2:
                int source = mJson.getInt("source");
                // The page's integer flag becomes a boolean here: 0 gives true and any other value
                // gives false. For example, {"source":1,"isSquare":0} yields source 1 and isSquare
                // true.
                boolean isSquare = mJson.getInt("isSquare") == 0;
                mAction = new ActionGallery(appContext, this);
                letter.putBoolean(ActionGallery.IS_SQUARE, isSquare);
                letter.putInt(ActionGallery.SOURCE, source);
                break;
            case 3:
                mAction = new ActionLocation(appContext, this);
                break;
            case 4:
                String userStr = mJson.getString("userStr");
                mAction = new ActionSaveUserInfo(appContext, this);
                letter.putString(ActionUserInfo.KEY_USER_INFO, userStr);
                break;
            case 5:
                mAction = new ActionGetUserInfo(appContext, this);
                break;
            case 6:
                int payWay = mJson.getInt("payWay");
                String charge = mJson.getString("charge");
                letter.putInt("PAY_WAY", payWay);
                letter.putString("PAY_CHARGE", charge);
                mAction = new ActionPay(appContext, this);
                break;
            case 7:
                mAction = new ActionQRScanning(appContext, this);
                break;
            case 8:
                String text = mJson.getString("text");
                letter.putString(ActionCopy.KEY_TEXT, text);
                mAction = new ActionCopy(appContext, this);
                break;
            case 9:
                String url = mJson.getString("url");
                letter.putString(ActionOpenURL.KEY_URL, url);
                mAction = new ActionOpenURL(appContext, this);
                break;
            case 10:
                String msg = mJson.getString("msg");
                String downloadUrl = mJson.getString("downloadUrl");
                boolean necessary = mJson.getBoolean("necessary");
                letter.putString(ActionGotoMarket.MSG, msg);
                letter.putBoolean(ActionGotoMarket.NECESSARY, necessary);
                letter.putString(ActionGotoMarket.DOWNLOAD_URL, downloadUrl);
                mAction = new ActionGotoMarket(appContext, this);
                break;
            case 11:
                mAction = new ActionCityJson(appContext, this);
                break;
            case 12:
                mAction = new ActionClearCache(appContext, this);
                break;
            // Unlike the other cases, the unparsed data string is passed through whole, and
            // ActionNotificationClicked parses it itself.
            case 13: //当点击推送消息时，前往此处理推送事件
                mAction = new ActionNotificationClicked(appContext, this);
                letter.putString(ActionNotificationClicked.PUSH_DATA, data);
                break;
            default:
                // Throwing here lets the constructor's catch send the empty fallback reply for
                // unknown ids.
                throw new IllegalArgumentException("未知的apiId: " + apiId);
        }
        // Every non-throwing case assigns mAction, so this call always has a target, and it
        // receives the letter built above.
        mAction.startActivity(appContext.CurrentActivity(), letter);
    }

    @Override
    public String toString() {
        // Builds the reply from the current fields. For example, apiId 8, crumb "c1", result 1 and
        // data {"k":"v"} give {"apiId":8,"crumb":"c1","data":{"k":"v"},"result":1}.
        JsonObject dataObject = new JsonObject();
        dataObject.addProperty("apiId", apiId);
        dataObject.addProperty("crumb", crumb);
        dataObject.add("data", resultData);
        dataObject.addProperty("result", resultSuccess);
        String string = gson.toJson(dataObject);
        Log.d(tag, "回调H5: " + string);
        return string;
    }


    private void setApiId(int apiId) {
        this.apiId = apiId;
    }

    private void setCrumb(String crumb) {
        this.crumb = crumb;
    }

    private void setData(String data) {
        this.data = data;
    }

    /**
     * Actions call this before sending. The value appears under "data" in toString.
     */
    public void setResultData(JsonElement resultData) {
        this.resultData = resultData;
    }

    public void setResultSuccess(int resultSuccess) {
        this.resultSuccess = resultSuccess;
    }
}
