// Stand-in for ShareSDK 2.x (cn.sharesdk), not served by any registry: the platform's name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
