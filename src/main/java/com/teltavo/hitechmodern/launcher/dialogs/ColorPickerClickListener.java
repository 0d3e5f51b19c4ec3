package com.teltavo.hitechmodern.launcher.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Button view click listener for color picker dialog
 * 
 * @see ColorPickerCallback
 * 
 */
class ColorPickerClickListener implements View.OnClickListener {
    /**
     * Context used to open the color picker dialog
     */
    private final Context context;
    
    /**
     * Dialog type
     */
    final String dialogType;
    
    /**
     * Preferences
     */
    final SharedPreferences preferences;

    /**
     * Activity passed on when a color is saved
     */
    final Activity activity;
    
    /**
     * Constructor
     * 
     * @param context
     *          See {@link ColorPickerClickListener#context ColorPickerClickListener.context}
     * @param dialogType
     *          See {@link ColorPickerClickListener#dialogType ColorPickerClickListener.dialogType}
     * @param preferences
     *          See {@link ColorPickerClickListener#preferences ColorPickerClickListener.preferences}
     * @param activity
     *          See {@link ColorPickerClickListener#activity ColorPickerClickListener.activity}
     * @see ColorPickerClickListener#context ColorPickerClickListener.context
     * @see ColorPickerClickListener#dialogType ColorPickerClickListener.dialogType
     * @see ColorPickerClickListener#preferences ColorPickerClickListener.preferences
     * @see ColorPickerClickListener#activity ColorPickerClickListener.activity
     */
    ColorPickerClickListener(Context context, String dialogType, SharedPreferences preferences, Activity activity) {
        this.context = context;
        // A picked color is saved only when this is "ColorsDialog" or "StatusBarDialog". Other
        // values let the picker open but discard the result.
        this.dialogType = dialogType;
        this.preferences = preferences;
        this.activity = activity;
    }

    /**
     * Opens a color picker dialog
     * 
     * @param view
     *          Calling view
     */
    @Override
    public void onClick(View view) {
        // The picker always opens on Color.GREEN, not the current saved color. Passing this
        // lets the callback read dialogType, preferences and activity, which is why those fields
        // are package-visible.
        AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(context, Color.GREEN, new ColorPickerCallback(this));
        colorPicker.show();
    }
}
