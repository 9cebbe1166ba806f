/*
 * Builds the upgrade screen's view tree: one vertical panel inside a ScrollView, holding a title
 * that can close but not go back, a recommendation text, and the provider buttons. For type 0, the
 * buttons come from an OAuthLayout. For any other type, four LinkToButton or TwitterButton rows
 * are made, and types 2, 3 and 4 then hide all rows but one. Every size is the layout width scaled
 * on a 600-unit base. The setters and getTwitterButton let the owning model attach its handlers
 * after construction.
 */
package com.elvano.sdk.gtarcade.module.account.upgrade.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.LinkToButton;
import com.elvano.sdk.gtarcade.common.view.OAuthLayout;
import com.elvano.sdk.gtarcade.common.view.TitleLayout;
import com.elvano.sdk.gtarcade.common.view.TwitterButton;

public class UpgradeTipLayout extends ScrollView {
    private View mGtarcadeButton;
    private View mFacebookButton;
    private View mGoogleButton;
    private TwitterLoginButton mTwitterButton;
    private TitleLayout mTitleLayout;
    private int mLayoutWidth;
    private TextView mTextView;
    /**
     * Link type from the caller. It decides which branch createLinearLayout builds.
     */
    private int type;

    /**
     * type is stored before init because createLinearLayout branches on it.
     */
    public UpgradeTipLayout(Context context, int type) {
        super(context);
        this.type = type;
        init(context);
    }

    private void init(Context context) {
        // Every size below is derived from this width, so it must be set before any view is built.
        // A width of 0 makes every margin and the text size 0.
        mLayoutWidth = LayoutUtils.getLayoutWidth(context);

        addView(createLinearLayout(context));
    }

    private View createLinearLayout(Context context) {
        mTitleLayout = new TitleLayout(context);
        mTitleLayout.setText(Tools.getString(context, "gta_link_accounts"));
        mTitleLayout.setEnableBack(false);
        mTitleLayout.setEnableClose(true);
        // Kept in a field because the show methods hide it later.
        mTextView = createTextViewLayout(context);
        LinearLayout linearLayout = createParentLayout(context);
        linearLayout.addView(mTitleLayout);
        linearLayout.addView(mTextView);
        if (type!=0)
            createLinkToButton(linearLayout, context);
        else
            createOAuthLayout(linearLayout, context);
        return linearLayout;
    }

    private void createLinkToButton(LinearLayout linearLayout, Context context) {
        mGtarcadeButton = new LinkToButton(context, "yz_ic_gtarcade", Tools.getString(context, "gta_link_gtarcade"));
        mFacebookButton = new LinkToButton(context, "yz_ic_facebook", Tools.getString(context, "gta_link_facebook"));
        mGoogleButton = new LinkToButton(context, "yz_ic_google", Tools.getString(context, "gta_link_google"));
        mTwitterButton = new TwitterButton(context, "yz_ic_twitter", Tools.getString(context, "gta_link_twitter"));
        // One LayoutParams instance is shared by all four rows, so changing it later changes the
        // spacing of every row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Multiplying before dividing keeps integer precision. A width of 720 gives 720 * 15 / 600
        // = 18, while 720 / 600 * 15 would give 15.
        int margin15 = mLayoutWidth * 15 / 600;
        params.topMargin = margin15;
        linearLayout.addView(mGtarcadeButton, params);
        linearLayout.addView(mFacebookButton, params);
        linearLayout.addView(mGoogleButton, params);
        linearLayout.addView(mTwitterButton, params);
        // Nonzero types other than 2, 3 and 4, such as 1, leave the text and all four rows
        // visible.
        if (type == 2)//facebook
        {
            showFacebook();
        } else if (type == 3)//twitter
        {
            showTwitter();
        } else if (type == 4)//google
        {
            showGoogle();
        }
    }

    private void createOAuthLayout(LinearLayout linearLayout, Context context){
        OAuthLayout oAuthLayout = new OAuthLayout(context);
        mGoogleButton = oAuthLayout.getGoogleButton();
        mGtarcadeButton = oAuthLayout.getGtarcadeButton();
        mFacebookButton = oAuthLayout.getFacebookButton();
        // The cast throws ClassCastException if OAuthLayout's Twitter view is not a
        // TwitterLoginButton. getTwitterButton must return that type.
        mTwitterButton = (TwitterLoginButton) oAuthLayout.getTwitterButton();
        linearLayout.addView(oAuthLayout);
    }

    /**
     * Each show method only hides: it sets the text and the other three buttons to GONE and never
     * makes anything VISIBLE again. Calling showFacebook and then showTwitter therefore leaves all
     * four buttons hidden.
     */
    public void showFacebook()
    {
        mTextView.setVisibility(GONE);
        mGtarcadeButton.setVisibility(GONE);
        mTwitterButton.setVisibility(GONE);
        mGoogleButton.setVisibility(GONE);
    }
    public void showTwitter()
    {
        mTextView.setVisibility(GONE);
        mGtarcadeButton.setVisibility(GONE);
        mFacebookButton.setVisibility(GONE);
        mGoogleButton.setVisibility(GONE);
    }
    public void showGoogle()
    {
        mTextView.setVisibility(GONE);
        mGtarcadeButton.setVisibility(GONE);
        mFacebookButton.setVisibility(GONE);
        mTwitterButton.setVisibility(GONE);
    }

    private TextView createTextViewLayout(Context context) {
        TextView textView = new TextView(context);
        String htmlText = Tools.getString(context, "gta_link_recommend");
        textView.setText(htmlText);
        textView.setTextColor(0xFF464646);
        // The size is in raw pixels, 30/600 of the width, so a 600-wide layout gets 30 px text.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLayoutWidth * 30 / 600);
        int margin20 = mLayoutWidth * 20 / 600;
        // Left padding is half of margin20 and bottom padding the full margin20. At width 600 that
        // is 10 and 20 px.
        textView.setPadding(margin20 / 2, 0, 0, margin20);
        return textView;
    }

    private LinearLayout createParentLayout(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundDrawable(new RoundCorner(context, 0xF2EEEEEE));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        int margin30 = mLayoutWidth * 30 / 600;
        linearLayout.setPadding(margin30, 0, margin30, margin30);

        // ScrollView extends FrameLayout, so the child takes FrameLayout params. Its width is
        // fixed at mLayoutWidth, with 20/600 of it as margin on each side.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mLayoutWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin20 = mLayoutWidth * 20 / 600;
        params.leftMargin = margin20;
        params.rightMargin = margin20;
        linearLayout.setLayoutParams(params);
        return linearLayout;
    }

    /**
     * Call only after construction. These act on whichever buttons init assigned, either the
     * LinkToButton rows or those taken from OAuthLayout.
     */
    public void setGtarcadeUpgradeListener(View.OnClickListener listener){
        mGtarcadeButton.setOnClickListener(listener);
    }

    public void setFacebookUpgradeListener(View.OnClickListener listener){
        mFacebookButton.setOnClickListener(listener);
    }

    public void setGoogleUpgradeListener(View.OnClickListener listener){
        mGoogleButton.setOnClickListener(listener);
    }

    /**
     * Exposes the Twitter button so UpgradeTipModel can bind Twitter login to it, since no click
     * setter exists for Twitter.
     */
    public TwitterLoginButton getTwitterButton(){
        return mTwitterButton;
    }
}
