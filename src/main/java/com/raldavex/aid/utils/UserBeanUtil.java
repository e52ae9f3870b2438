/*
 * Copies a UserBean to and from key-value entries through SPUtil, one key per field, using the
 * constants below. getUserInfo builds a new bean and fills each field from its key, with 0 or an
 * empty string as the default when the key is missing. setUserInfo writes each field back. Passing
 * null writes those same defaults to every key and returns false, so a later getUserInfo yields an
 * all-default bean.
 */
package com.raldavex.aid.utils;

import com.raldavex.aid.bean.UserBean;

/**
 * 用户SPUtil
 */

public class UserBeanUtil {
    /**
     * These strings are the stored key names; renaming one leaves values saved under the old name
     * unread.
     */
    public static final String ID = "id";
    public static final String EMAIL = "email";
    public static final String NICKNAME = "nickname";
    public static final String AVATAR = "avatar";
    public static final String SIGNATURE = "signature";
    public static final String GENDER = "gender";
    public static final String BIRTHDAY = "birthday";
    public static final String MOBILE = "mobile";
    public static final String TOKEN = "token";

    public static UserBean getUserInfo() {
        UserBean userBean = new UserBean();
        // The cast expects an Integer back, matching the int that setUserInfo stores under this
        // key.
        userBean.id = (Integer) SPUtil.get(ID, 0);
        userBean.email = (String) SPUtil.get(EMAIL, "");
        userBean.nickName = (String) SPUtil.get(NICKNAME, "");
        userBean.avatar = (String) SPUtil.get(AVATAR, "");
        userBean.signature = (String) SPUtil.get(SIGNATURE, "");
        userBean.gender = (String) SPUtil.get(GENDER, "");
        userBean.birthday = (String) SPUtil.get(BIRTHDAY, "");
        userBean.mobile = (String) SPUtil.get(MOBILE, "");
        userBean.token = (String) SPUtil.get(TOKEN, "");

        return userBean;
    }

    public static boolean setUserInfo(UserBean userBean) {
        if (null != userBean) {
            SPUtil.put(ID, userBean.id);
            SPUtil.put(EMAIL, userBean.email);
            SPUtil.put(NICKNAME, userBean.nickName);
            SPUtil.put(AVATAR, userBean.avatar);
            SPUtil.put(SIGNATURE, userBean.signature);
            SPUtil.put(GENDER, userBean.gender);
            SPUtil.put(BIRTHDAY, userBean.birthday);
            SPUtil.put(MOBILE, userBean.mobile);
            SPUtil.put(TOKEN, userBean.token);

            // The result tells the caller whether a user was stored (true) or every entry was
            // reset (false).
            return true;
        } else {
            SPUtil.put(ID, 0);
            SPUtil.put(EMAIL, "");
            SPUtil.put(NICKNAME, "");
            SPUtil.put(AVATAR, "");
            SPUtil.put(SIGNATURE, "");
            SPUtil.put(GENDER, "");
            SPUtil.put(BIRTHDAY, "");
            SPUtil.put(MOBILE, "");
            SPUtil.put(TOKEN, "");

            return false;
        }
    }
}
