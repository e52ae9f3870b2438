package com.raldavex.aid.iface;

/**
 * 回调接口
 */

public interface OnCallLisetener<T> {
    /**
     * 成功
     */
    void onSuccess(T result);

    /**
     * 失败
     */
    void onFailure();
}
