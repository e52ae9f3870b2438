package com.raldavex.aid.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.raldavex.aid.base.BaseApplication;

/**
 * Toast静态类,复用同一个Toast对象,以免反复创建对象
 */
public class ToastUtil {
    public static Toast mToast;
    public static boolean isShow = true;

    static {
        // Built from the application context so this shared, centered Toast can outlive any single
        // screen.
        mToast = Toast.makeText(BaseApplication.get(), "", Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * 私有构造器,实例不可被创建
     */
    private ToastUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 短时间显示Toast消息
     *
     * @param msg 显示消息,为空时不显示
     */
    public static void showShort(String msg) {
        // Null or empty text shows nothing. The resource-id overloads have no such check.
        if (TextUtils.isEmpty(msg))
            return;
        if (isShow) {
            // Reuses the one shared Toast, so each call replaces its text instead of creating
            // another Toast.
            mToast.setText(msg);
            mToast.show();
        }
    }

    /**
     * 短时间显示Toast消息
     *
     * @param msg 字符串资源id
     */
    public static void showShort(int msg) {
        if (isShow) {
            String text = BaseApplication.get().getResources().getString(msg);
            mToast.setText(text);
            mToast.show();
        }
    }

    /**
     * 短时间显示Toast消息
     *
     * @param msg 字符串资源id
     */
    public static void showShort(Context context, int msg) {
        if (isShow) {
            String text = context.getResources().getString(msg);
            mToast.setText(text);
            mToast.show();
        }
    }

    /**
     * 长时间显示Toast消息
     *
     * @param context 程序上下文
     * @param message 显示消息
     */
    public static void showLong(Context context, CharSequence message) {
        // The long and duration variants create a new Toast each time and do not use the centered
        // gravity.
        if (isShow)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 长时间显示Toast消息
     *
     * @param context 程序上下文
     * @param message 显示消息
     */
    public static void showLong(Context context, String message) {
        if (isShow)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示Toast消息
     *
     * @param context  程序上下文
     * @param message  显示消息
     * @param duration 显示时长
     */
    public static void show(Context context, CharSequence message, int duration) {
        if (isShow)
            Toast.makeText(context, message, duration).show();
    }

    /**
     * 显示Toast消息
     *
     * @param context  程序上下文
     * @param message  显示消息
     * @param duration 显示时长
     */
    public static void show(Context context, String message, int duration) {
        if (isShow)
            Toast.makeText(context, message, duration).show();
    }
}
