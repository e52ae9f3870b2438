package com.raldavex.aid.iface;

/**
 * 弹窗响应
 */

public abstract class OnDialogClickListener {
    /**
     * 确定按钮点击事件
     */
    public abstract void clickOk();

    /**
     * 取消按钮点击
     */
    public void clickCancel() {}
}
