/*
 * Builds the card shared by the permission tip screens: a fixed permission title, a message and
 * one button, with both texts resolved by Tools.getString from the keys passed in. The caller's
 * listener decides what the button does, whether that is closing, returning a result or opening
 * settings.
 */
package com.elvano.sdk.gtarcade.module.login.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.LoginButton;
import com.elvano.sdk.gtarcade.common.view.TitleLayout;

/**
 * A permission tip: title, the text of textKey and one button with the text of buttonKey.
 */
public class PermissionTipLayout extends ScrollView {

    public PermissionTipLayout(Context context, String textKey, String buttonKey, OnClickListener listener) {
        super(context);
        int layoutWidth = LayoutUtils.getLayoutWidth(context);
        TitleLayout titleLayout = new TitleLayout(context);
        titleLayout.setText(Tools.getString(context, "gta_permission_title"));
        titleLayout.setEnableBack(false);
        TextView textView = new TextView(context);
        textView.setText(Tools.getString(context, textKey));
        textView.setTextColor(0xFF464646);
        // The text size follows the layout width at 28 px per 600. A 720 px layout gives 720 * 28
        // / 600 = 33 px after integer division.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutWidth * 28 / 600);
        LoginButton button = new LoginButton(context);
        button.setText(Tools.getString(context, buttonKey));
        button.setBackgroundColor(0xffff7d12, 0xffff680f);
        button.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The button sits 30 px per 600 of width below the message. The title and the message are
        // added with default params and no margin.
        params.topMargin = 30 * layoutWidth / 600;
        LinearLayout card = LoginLayout.createParentLayout(context, layoutWidth);
        card.addView(titleLayout);
        card.addView(textView);
        card.addView(button, params);
        addView(card);
    }
}
