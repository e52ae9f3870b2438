/*
 * A count plus a list of hardware version rows, each with an id, name, hardware number, url and
 * creation and update timestamps kept as strings.
 */
package com.raldavex.aid.bean;

import java.util.List;

public class HardVersionBean {

    public int count;
    public List<RowsBean> rows;

    public static class RowsBean {

        public String createdAt;
        public String hardwareNumber;
        public int id;
        public String name;
        public String url;
        public String updatedAt;
    }
}
