// Stand-in for the WeChat open SDK's IWXAPI: no WeChat app here, so nothing is ever sent.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class IWXAPI {
    /** Sends nothing; answers false. */
    public boolean sendReq(SendMessageToWX.Req req) {
        return false;
    }
}
