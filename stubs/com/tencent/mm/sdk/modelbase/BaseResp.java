/* Stand-in for the old WeChat SDK's BaseResp: a response read from a Bundle. */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    public String errStr;

    /**
     * Only errStr is read, unlike the SDK, whose fromBundle also reads the error code.
     */
    public void fromBundle(Bundle bundle) {
        errStr = bundle.getString("_wxapi_baseresp_errstr");
    }
}
