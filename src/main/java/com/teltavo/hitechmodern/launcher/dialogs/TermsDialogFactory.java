/*
 * Builds the full-height terms screen: a black RelativeLayout centering a gray vertical column
 * with a title, an agreement message, a row holding the terms and privacy links, a contacts
 * notice, a checkbox and a continue button. The checkbox drives the button's look through
 * ContinueStyleListener. AcceptTermsListener acts on a continue tap only while the box is ticked;
 * it then hides the shared overlay and clears the dialog-open flag in prefs. All spacing and text
 * sizes scale from width, through length, which is one fortieth of it.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;

/**
 * TermsDialogFactory generates a T&C & PP Dialog
 */
public class TermsDialogFactory {
    //TODO Hardcoding of color codes to be replaced by resources
    public static RelativeLayout createTermsDialog(Context context, SharedPreferences prefs, int width, String themeColor){
        // length is the spacing unit. Width 400 gives 10, so the margins and paddings below run
        // from 10 to 40 pixels.
        int length = width / 40;
        final RelativeLayout mainLayout = new RelativeLayout(context);
        // The root spans the given width and the parent's full height, and its CENTER gravity
        // keeps the column in the middle of the black backdrop.
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT));
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setBackgroundColor(Color.BLACK);

        final LinearLayout parentLayout = new LinearLayout(context);
        parentLayout.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        parentLayout.setGravity(Gravity.CENTER_VERTICAL);
        parentLayout.setBackgroundColor(Color.parseColor("#333333"));
        mainLayout.addView(parentLayout);

        final TextView title = new TextView(context);
        final LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(lparams1);
        // The margins are set after setLayoutParams, on the same object the view keeps, so they
        // still apply: 30 above and 20 below the title for width 400, with title text width/16 =
        // 25.
        lparams1.setMargins(0, 3*length, 0, 2*length);
        title.setText(context.getResources().getString(R.string.terms_and_conditions));
        TextStyler.styleText(context, width / 16, title, false);
        title.setPadding(2*length, 0, 2*length, 0);
        title.setTextColor(Color.WHITE);
        parentLayout.addView(title);

        final TextView message = new TextView(context);
        final LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        message.setLayoutParams(lparams2);
        lparams2.setMargins(0, length, 0, 0);
        message.setPadding(2*length, 0, 2*length, 0);
        // The message and all three link-row texts use width/23, which is 17 for width 400, so the
        // link row matches the message.
        int t_size = width/23;
        TextStyler.styleText(context, t_size, message, false);
        message.setText(context.getResources().getString(R.string.by_continuing_you_agree));
        message.setTextColor(Color.WHITE);
        parentLayout.addView(message);

        // The horizontal row puts the terms link, the conjunction and the privacy link side by
        // side, with padding of 2 lengths only at its outer ends.
        LinearLayout hroot = new LinearLayout(context);
        hroot.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        hroot.setOrientation(LinearLayout.HORIZONTAL);
        parentLayout.addView(hroot);

        //Terms and Conditions
        TextView termsLink = new TextView(context);
        termsLink.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        termsLink.setText(context.getResources().getString(R.string.terms_and_conditions));
        TextStyler.styleText(context, t_size, termsLink, false);
        termsLink.setPadding(2*length, 0, 0, 0);
        termsLink.setTextColor(Color.parseColor("#08AF92"));
        hroot.addView(termsLink);

        termsLink.setOnClickListener(new LinkClickListener(context));

        TextView andText = new TextView(context);
        andText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Spaces around the localized conjunction keep it apart from the two links, which have no
        // inner padding.
        andText.setText(" " + context.getResources().getString(R.string.and) + " ");
        TextStyler.styleText(context, t_size, andText, false);
        andText.setTextColor(Color.WHITE);
        hroot.addView(andText);

        TextView privacyLink = new TextView(context);
        privacyLink.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        privacyLink.setText(context.getResources().getString(R.string.privacy_policy));
        TextStyler.styleText(context, t_size, privacyLink, false);
        privacyLink.setPadding(0, 0, 2*length, 0);
        privacyLink.setTextColor(Color.parseColor("#08AF92"));
        hroot.addView(privacyLink);

        privacyLink.setOnClickListener(new PrivacyPolicyClickListener(context));

        final TextView message1 = new TextView(context);
        final LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        message1.setLayoutParams(lparams3);
        lparams3.setMargins(0, 2*length, 0, 0);
        // The notice is the app name followed by the localized contacts text, joined by a single
        // space.
        String appName = context.getResources().getString(R.string.app_name);
        String contactsNotice = context.getResources().getString(R.string.do_not_fetch_any_contacts);
        message1.setText(appName + " " + contactsNotice);
        // t_size is reassigned to width/28, 14 for width 400, and this smaller size also applies
        // to the checkbox label below.
        t_size = width/28;
        TextStyler.styleText(context, t_size, message1, false);
        message1.setPadding(2*length, 0, 2*length, 0);
        message1.setTextColor(Color.WHITE);
        parentLayout.addView(message1);

        final LinearLayout parentLayout1 = new LinearLayout(context);
        final LinearLayout.LayoutParams sparams1 = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        parentLayout1.setLayoutParams(sparams1);
        sparams1.setMargins(0, 2*length, 0, 0);
        parentLayout1.setGravity(Gravity.CENTER);
        parentLayout.addView(parentLayout1);

        final CheckBox checkbox1 = new CheckBox(context);
        checkbox1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        checkbox1.setText(context.getResources().getString(R.string.i_agree_to_terms));
        TextStyler.styleText(context, t_size, checkbox1, false);
        checkbox1.setTextColor(Color.WHITE);
        // setButtonTintList exists only from API 21, so on older devices the checkbox keeps its
        // default tint.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
        checkbox1.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#08AF92")));
        }
        parentLayout1.addView(checkbox1);

        final LinearLayout parentLayout2 = new LinearLayout(context);
        final LinearLayout.LayoutParams sparams2 = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        parentLayout2.setLayoutParams(sparams2);
        // The button row gets one length above and four below, which gives the column its bottom
        // spacing.
        sparams2.setMargins(0, length, 0, 4*length);
        parentLayout2.setGravity(Gravity.CENTER);
        parentLayout.addView(parentLayout2);

        final TextView accept = new TextView(context);
        final LinearLayout.LayoutParams lparams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        accept.setLayoutParams(lparams5);
        accept.setText(context.getResources().getString(R.string.continu));
        accept.setPadding(3*length, 0, 3*length, 0);
        // A new CheckBox starts unchecked, so at build time the dimmed branch below is the one
        // that runs. Both branches set the same text size of width/24, 16 for width 400.
        if (checkbox1.isChecked()) {
            TextStyler.styleText(context, width / 24, accept, false);
            accept.setBackgroundColor(Color.parseColor("#08AF92"));
            accept.setTextColor(Color.WHITE);
        }
        // The dimmed color is the link color with alpha 0x80, and the gray text shows continue as
        // inactive until the box is ticked.
        if (!checkbox1.isChecked()) {
            TextStyler.styleText(context, width / 24, accept, false);
            accept.setBackgroundColor(Color.parseColor("#8008AF92"));
            accept.setTextColor(Color.GRAY);
        }
        // This replaces the 3-length horizontal padding set earlier, so the button ends up with
        // one length on every side, 10 for width 400.
        accept.setPadding(length, length, length, length);
        accept.setGravity(Gravity.CENTER);
        parentLayout2.addView(accept);
        
        // The listener changes only colors; the text size set above stays as it is.
        checkbox1.setOnCheckedChangeListener(new ContinueStyleListener(accept));
        
        // AcceptTermsListener reads the box state at click time, so a tap while the box is
        // unticked does nothing.
        accept.setOnClickListener(new AcceptTermsListener(checkbox1, prefs));
        
        return mainLayout;
    }
}
