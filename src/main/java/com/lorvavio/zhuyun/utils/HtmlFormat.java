/*
 * Wraps a body fragment in a full HTML document. The input goes in unescaped, so it must already
 * be HTML markup.
 */
package com.lorvavio.zhuyun.utils;

/**
 * 给 html 片段加上 viewport，并让图片按屏幕宽度缩放
 */
public class HtmlFormat {

    public static String addMeta(String html) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}</style></head><body>"
                + html + "</body></html>";
    }
}
