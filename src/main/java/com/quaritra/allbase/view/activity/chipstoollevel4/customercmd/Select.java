package com.quaritra.allbase.view.activity.chipstoollevel4.customercmd;

/**
 * One entry of the custom command history.
 */
public class Select {
    private String mName;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
