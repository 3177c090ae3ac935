/* Stand-in for the WeChat OpenSDK's WXAPIFactory and the WeChat app behind it (neither can run here; the SDK's request and
   response types are the served ones). With no WeChat app, sendReq fails. Only a test's setNextPayErrCode puts a WeChat
   app in place for the next payment: it checks the PayReq and answers, as WeChat does, by starting the app's
   <package>.wxapi.WXPayEntryActivity with the PayResp, which that activity reads back through handleIntent. */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    private static Integer nextPayErrCode;

    /** Only a test calls this: the BaseResp.ErrCode the WeChat app answers the next payment with. */
    public static synchronized void setNextPayErrCode(int errCode) {
        nextPayErrCode = errCode;
    }

    private static synchronized Integer takePayErrCode() {
        Integer errCode = nextPayErrCode;
        nextPayErrCode = null;
        return errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context, appId);
    }

    private static class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return appId != null && !appId.isEmpty();
        }

        /**
         * WeChat counts as installed only while a test's pay answer waits; the SDK checks for the
         * WeChat package.
         */
        @Override
        public boolean isWXAppInstalled() {
            synchronized (WXAPIFactory.class) {
                return nextPayErrCode != null;
            }
        }

        /**
         * Any request but a PayReq fails here; the SDK passes other requests to WeChat.
         */
        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq) || !req.checkArgs() || !((PayReq) req).appId.equals(appId)
                    || !((PayReq) req).timeStamp.matches("\\d+")) {
                return false;
            }
            Integer errCode = takePayErrCode();
            if (errCode == null) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = errCode;
            resp.errStr = errCode == BaseResp.ErrCode.ERR_OK ? "" : "支付未完成";
            resp.prepayId = ((PayReq) req).prepayId;
            resp.extData = ((PayReq) req).extData;
            resp.transaction = req.transaction;
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            String pkg = context.getPackageName();
            Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity").putExtras(bundle);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle bundle = intent == null ? null : intent.getExtras();
            if (bundle == null || bundle.getInt("_wxapi_command_type") != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            handler.onResp(new PayResp(bundle));
            return true;
        }
    }
}
