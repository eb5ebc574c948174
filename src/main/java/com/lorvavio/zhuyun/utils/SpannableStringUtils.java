/*
 * Builds styled text piece by piece, colouring the most recently appended piece.
 */
package com.lorvavio.zhuyun.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 富文本拼接
 */
public class SpannableStringUtils {

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        /**
         * Start offset of the latest append. Before any append it is 0, so a colour call then
         * spans nothing.
         */
        private int start;

        public Builder append(CharSequence text) {
            start = builder.length();
            builder.append(text);
            return this;
        }

        /**
         * 设置前一次 append 的文字的颜色
         */
        public Builder setForegroundColor(int color) {
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * Returns the builder itself, not a copy, so further appends on this Builder change the
         * text already handed out.
         */
        public SpannableStringBuilder create() {
            return builder;
        }
    }
}
