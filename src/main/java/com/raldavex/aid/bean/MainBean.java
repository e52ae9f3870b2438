/*
 * Record keyed by id and device MAC. It holds a colour, a total time and a time (each as a long
 * and as a formatted string), a type, and x, y and hold as strings.
 */
package com.raldavex.aid.bean;

public class MainBean {

    public int id;
    public String mac;
    public String color;
    public long totalTime;
    public String totalTimeFormat;
    public long time;
    public String timeFormat;
    public int type;
    public String x;
    public String y;
    public String hold;

    @Override
    public String toString() {
        // Lists every field for logging. String fields appear in single quotes, and a null one
        // prints as null.
        return "MainBean{" +
                "id=" + id +
                ", mac='" + mac + '\'' +
                ", color='" + color + '\'' +
                ", totalTime=" + totalTime +
                ", totalTimeFormat='" + totalTimeFormat + '\'' +
                ", time=" + time +
                ", timeFormat='" + timeFormat + '\'' +
                ", type=" + type +
                ", x='" + x + '\'' +
                ", y='" + y + '\'' +
                ", hold='" + hold + '\'' +
                '}';
    }
}
