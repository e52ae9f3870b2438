/*
 * Binds two swatches of one ColorAdapter, red then blue, and checks that the first still has red
 * after the second is bound. This shows that binding one item does not repaint another item's
 * background.
 */
package com.raldavex.aid.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavex.aid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorAdapterTest {

    @Test
    public void eachSwatchKeepsItsOwnColour() {
        Context context = RuntimeEnvironment.getApplication();
        ColorAdapter adapter = new ColorAdapter(context);
        // Colours are passed as the decimal text of their int value.
        adapter.addData("C0:FF:EE:00:00:01", String.valueOf(Color.RED));
        adapter.addData("C0:FF:EE:00:00:02", String.valueOf(Color.BLUE));
        FrameLayout parent = new FrameLayout(context);
        RecyclerView.ViewHolder red = adapter.onCreateViewHolder(parent, 1);
        adapter.onBindViewHolder(red, 0);
        // Binding blue into a second holder afterwards is what would expose a background drawable
        // shared between items.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, 1), 1);
        GradientDrawable swatch = (GradientDrawable) red.itemView.findViewById(R.id.item_v).getBackground();
        assertEquals(Color.RED, swatch.getColor().getDefaultColor());
    }
}
