/*
 * Plain request-body holder: every field is public and may be null, so a caller fills only the
 * fields a given request needs and leaves the rest null. Track points sit in nested TrackInfosBean
 * entries.
 */
package com.raldavex.aid.bean.post;

import java.util.List;

public class PostBean {
    public Long id;
    public String email;
    public String newPwd;
    public String password;
    public String code;
    public String prodNo;
    public String apkProdNo;
    public Double latitude;
    public Double longitude;
    public String totalTime;
    public String totalMileage;
    public Integer topSpeed;
    public List<TrackInfosBean> trackInfos;
    public String scooterName;
    public String mac;
    public Integer codeId;
    public String type;

    public static class TrackInfosBean {
        public Double latitude;
        public Double longitude;
        public Integer speed;
    }
}
