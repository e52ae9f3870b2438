package com.quaritra.allbase.view.activity.chipstoollevel4.customercmd;

/**
 * One entry of the custom command history.
 */
public class Select {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
