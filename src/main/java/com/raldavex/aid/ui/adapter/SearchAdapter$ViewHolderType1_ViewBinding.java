/*
 * Binds the three views of a SearchAdapter.ViewHolderType1 from its inflated row and later
 * releases them; the constructor fills the holder's fields, and unbind sets them back to null.
 */
package com.raldavex.aid.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldavex.aid.R;

public class SearchAdapter$ViewHolderType1_ViewBinding implements Unbinder {
  private SearchAdapter.ViewHolderType1 target;

  @UiThread
  public SearchAdapter$ViewHolderType1_ViewBinding(SearchAdapter.ViewHolderType1 target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view is not of the given
    // class, so item_search must contain all three.
    target.mItemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'mItemNameTv'", TextView.class);
    target.mConnectDevice = Utils.findRequiredViewAsType(source, R.id.connect_device, "field 'mConnectDevice'", TextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchAdapter.ViewHolderType1 target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemNameTv = null;
    target.mConnectDevice = null;
    target.mRootLayout = null;
  }
}
