package com.raldavex.aid.bean;

/**
 * An event on RxBus: id names the kind (13 = FE04 status reply), obj carries its data.
 */
public class RxBusBean {
    public int id;
    public Object obj;

    public RxBusBean(int id, Object obj) {
        this.id = id;
        this.obj = obj;
    }
}
