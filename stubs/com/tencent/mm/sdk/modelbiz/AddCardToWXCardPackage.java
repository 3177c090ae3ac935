/* Stand-in for the old WeChat SDK's AddCardToWXCardPackage: only its Resp, which PayActivity reads a pay result into. */
package com.tencent.mm.sdk.modelbiz;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class AddCardToWXCardPackage {
    public static class Resp extends BaseResp {
    }
}
