// Stand-in for the WeChat open SDK's SendMessageToWX: only the members this app calls.
package com.tencent.mm.opensdk.modelmsg;

public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req {
    }
}
