/*
 * A horizontal row of a grey line, the text for the gta_log_in_with key, and a second grey line,
 * with padding and sizes scaled from the layout width.
 */
package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;

/**
 * Divider with the "log in with" text between two lines.
 */
public class LogInWithLineLayout extends LinearLayout {

    public LogInWithLineLayout(Context context) {
        super(context);
        int layoutWidth = LayoutUtils.getLayoutWidth(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(0, layoutWidth * 30 / 600, 0, layoutWidth * 10 / 600);
        TextView text = new TextView(context);
        text.setText(Tools.getString(context, "gta_log_in_with"));
        text.setTextColor(0xff9e9e9e);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutWidth * 24 / 600);
        text.setPadding(layoutWidth * 15 / 600, 0, layoutWidth * 15 / 600, 0);
        // Both lines have width 0 and weight 1, so they split equally whatever width the text
        // leaves, which keeps the text centred. Their height of max(1, width/600) keeps each line
        // at least 1 px thick.
        addView(createLine(context), new LayoutParams(0, Math.max(1, layoutWidth / 600), 1));
        addView(text);
        addView(createLine(context), new LayoutParams(0, Math.max(1, layoutWidth / 600), 1));
    }

    /**
     * Each call makes a new View, because a view can have only one parent and the row needs two
     * lines.
     */
    private View createLine(Context context) {
        View line = new View(context);
        line.setBackgroundColor(0xffc6c5c6);
        return line;
    }
}
