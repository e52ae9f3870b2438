/*
 * Looks up the marker view of a TargetAdapter.ViewHolderType1 by id on construction and clears it
 * on unbind. A second unbind throws because target is already null.
 */
package com.raldavex.aid.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldavex.aid.R;

public class TargetAdapter$ViewHolderType1_ViewBinding implements Unbinder {
  private TargetAdapter.ViewHolderType1 target;

  @UiThread
  public TargetAdapter$ViewHolderType1_ViewBinding(TargetAdapter.ViewHolderType1 target,
      View source) {
    this.target = target;

    // An untyped lookup, so any View with id item_iv satisfies it; a missing id throws.
    target.mItemIV = Utils.findRequiredView(source, R.id.item_iv, "field 'mItemIV'");
  }

  @Override
  public void unbind() {
    TargetAdapter.ViewHolderType1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemIV = null;
  }
}
