package wechat;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/** The registered WeChat API, null until one is registered. */
public final class WeChatApiHolder {
    public static volatile IWXAPI api;

    private WeChatApiHolder() {
    }
}
