/*
 * User profile with id, token, contact details, avatar and profile text, plus a list of languages,
 * each with an id, a name and a default flag.
 */
package com.raldavex.aid.bean;

import java.util.List;

public class UserBean {

    public String avatar;
    public int id;
    public String token;
    public List<LanguagesBean> languages;
    public String mobile;
    public String nickName;
    public String email;
    public String birthday;
    public String gender;
    public String signature;//个性签名

    public static class LanguagesBean {

        public boolean isDefault;
        public int id;
        public String languageName;
    }
}
