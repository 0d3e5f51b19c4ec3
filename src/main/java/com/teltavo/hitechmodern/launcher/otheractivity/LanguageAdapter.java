/*
 * Array adapter for the language list that restyles each row: it takes the TextView that the row
 * layout produces, sets black text, and sets a size of sizeUnit * 5 / 2.
 */
package com.teltavo.hitechmodern.launcher.otheractivity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.TextStyler;

import java.util.List;

class LanguageAdapter extends ArrayAdapter<String>
{

    final LanguageActivity activity;

    LanguageAdapter(LanguageActivity activity, Context context, int resource, List pNames)
    {
        super(context,resource,pNames);
        this.activity = activity;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setTextColor(Color.BLACK);
        // Uses integer math, so a sizeUnit of 18 gives a size of 45; it depends on the static
        // sizeUnit already being set by the activity's onCreate.
        TextStyler.styleText(activity.context, LanguageActivity.sizeUnit * 5 / 2, textView, false);
        return (textView);
    }
}
