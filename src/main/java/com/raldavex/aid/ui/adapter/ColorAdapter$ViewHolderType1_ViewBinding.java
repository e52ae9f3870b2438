/*
 * Binds and clears the single mItemV field of a ColorAdapter.ViewHolderType1 as a ButterKnife
 * Unbinder, which ButterKnife.bind finds through the holder's name plus "_ViewBinding".
 */
package com.raldavex.aid.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldavex.aid.R;

public class ColorAdapter$ViewHolderType1_ViewBinding implements Unbinder {
  private ColorAdapter.ViewHolderType1 target;

  @UiThread
  public ColorAdapter$ViewHolderType1_ViewBinding(ColorAdapter.ViewHolderType1 target,
      View source) {
    this.target = target;

    // findRequiredView accepts any View class, but a missing item_v throws IllegalStateException.
    target.mItemV = Utils.findRequiredView(source, R.id.item_v, "field 'mItemV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorAdapter.ViewHolderType1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemV = null;
  }
}
