// Stand-in for TextViewDrawable (com.hedan:textdrawablelibrary, not served here): the app uses it as a plain TextView
// whose compound drawables come from the layout.
package com.hedan.textdrawablelibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewDrawable extends TextView {

    public TextViewDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
