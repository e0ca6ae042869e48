// Stand-in for ShareSDK 2.x (cn.sharesdk), not served by any registry: the platform's name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
