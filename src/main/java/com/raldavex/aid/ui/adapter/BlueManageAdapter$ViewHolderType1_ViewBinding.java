/*
 * Fills the six view fields of a BlueManageAdapter.ViewHolderType1 from its inflated row and
 * clears them again, acting as a ButterKnife Unbinder. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's binary name plus "_ViewBinding" and calls the
 * constructor with the holder and its root view. The holder's fields are assigned here directly,
 * so they must stay non-private and in this package.
 */
package com.raldavex.aid.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldavex.aid.R;
import com.suke.widget.SwitchButton;

public class BlueManageAdapter$ViewHolderType1_ViewBinding implements Unbinder {
  private BlueManageAdapter.ViewHolderType1 target;

  @UiThread
  public BlueManageAdapter$ViewHolderType1_ViewBinding(BlueManageAdapter.ViewHolderType1 target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing from the
    // layout or the view has another class, so item_device_manage must hold all six ids.
    target.mIconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'mIconLayout'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mMacTv = Utils.findRequiredViewAsType(source, R.id.mac_tv, "field 'mMacTv'", TextView.class);
    target.mPowerTv = Utils.findRequiredViewAsType(source, R.id.power_tv, "field 'mPowerTv'", TextView.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SwitchButton.class);
    target.mSwitchButtonLayout = Utils.findRequiredViewAsType(source, R.id.switch_button_layout, "field 'mSwitchButtonLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueManageAdapter.ViewHolderType1 target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconLayout = null;
    target.mTitleTv = null;
    target.mMacTv = null;
    target.mPowerTv = null;
    target.mSwitchButton = null;
    target.mSwitchButtonLayout = null;
  }
}
