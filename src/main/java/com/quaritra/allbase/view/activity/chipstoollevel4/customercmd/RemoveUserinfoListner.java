package com.quaritra.allbase.view.activity.chipstoollevel4.customercmd;

import java.util.List;

/**
 * Called when the user deletes an entry of the history drop-down: its position and the list the
 * drop-down shows.
 */
public interface RemoveUserinfoListner {
    void removeuserinfosuccess(int position, List<Select> list);
}
