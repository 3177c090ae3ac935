/* Stand-in for the old WeChat SDK's AddCardToWXCardPackage: only its Resp, which PayActivity reads a pay result into. */
package com.tencent.mm.sdk.modelbiz;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class AddCardToWXCardPackage {
    public static final int TYPE = 9;

    public static class Resp extends BaseResp {
        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public boolean checkArgs() {
            return true;
        }
    }
}
