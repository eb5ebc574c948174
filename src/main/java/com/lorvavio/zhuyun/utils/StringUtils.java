/*
 * Cuts text down to a character limit and reports the length kept.
 */
package com.lorvavio.zhuyun.utils;

/**
 * 字数限制
 */
public class StringUtils {

    /**
     * 截取到 limit 个字符；未超过时原样返回
     */
    public static LimitWrapper getLimitSubstring(String str, int limit) {
        // Counts UTF-16 chars: "abcdef" with limit 4 gives "abcd" and length 4, while "abc" stays
        // whole with length 3.
        String result = str.length() > limit ? str.substring(0, limit) : str;
        return new LimitWrapper(result, result.length());
    }

    public static class LimitWrapper {
        private final String str;
        private final int length;

        LimitWrapper(String str, int length) {
            this.str = str;
            this.length = length;
        }

        public String getStr() {
            return str;
        }

        public int getLength() {
            return length;
        }
    }
}
