/*
 * A white rounded frame holding one single-line EditText, with all sizes scaled from the layout
 * width. Callers read the typed text or take the field itself. For a 720x1280 screen the layout
 * width is 720*600/640 = 675, and the text size is 675*28/600 = 31 px.
 */
package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;

/**
 * One rounded text field with a hint; a password field hides what is typed.
 */
public class InputLayout extends FrameLayout {

    private EditText mEditText;

    public InputLayout(Context context, String hint, boolean password) {
        super(context);
        int layoutWidth = LayoutUtils.getLayoutWidth(context);
        RoundCorner bg = new RoundCorner(context, 0xffffffff);
        // The stroke is 1/600 of the layout width but never under 1 px, so at a 540 px width
        // (540/600 = 0) the border still shows.
        bg.setStroke(Math.max(1, layoutWidth / 600), 0xffc6c5c6);
        setBackgroundDrawable(bg);
        mEditText = new EditText(context);
        mEditText.setHint(hint);
        mEditText.setSingleLine(true);
        mEditText.setTextColor(0xff333333);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutWidth * 28 / 600);
        // Transparent, so the rounded frame behind shows through in place of the EditText's
        // default background.
        mEditText.setBackgroundColor(0x00ffffff);
        // Non-password fields get the email variation, so every plain field built here offers an
        // email keyboard.
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | (password
                ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS));
        // Padding is 20/600 of the width on the sides and 18/600 above and below; at a 675 px
        // width that is 22 and 20 px.
        mEditText.setPadding(layoutWidth * 20 / 600, layoutWidth * 18 / 600, layoutWidth * 20 / 600, layoutWidth * 18 / 600);
        addView(mEditText);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public EditText getEditText() {
        return mEditText;
    }
}
