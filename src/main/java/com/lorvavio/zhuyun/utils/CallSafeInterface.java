package com.lorvavio.zhuyun.utils;

/**
 * Implemented by screens. isCancel turns true once the screen is finishing, destroyed or detached,
 * and late network callbacks or posted work for it are then skipped.
 */
public interface CallSafeInterface {
    boolean isCancel();
}
