package com.teltavo.hitechmodern.launcher.dialogs;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Callback for color picker dialog
 * 
 * @see ColorPickerClickListener
 */
class ColorPickerCallback implements AmbilWarnaDialog.OnAmbilWarnaListener {
    /**
     * Parent holder with information about color picker dialog
     */
    private final ColorPickerClickListener holder;

    /**
     * Constructor
     * 
     * @param holder
     *          See {@link ColorPickerCallback#holder ColorPickerCallback.holder}
     * @see ColorPickerCallback#holder ColorPickerCallback.holder
     */
    ColorPickerCallback(ColorPickerClickListener holder) {
        this.holder = holder;
    }

    /**
     * Method called when a color is confirmed
     * 
     * @param dialog
     *          Calling color picker dialog
     * @param color
     *          New selected color
     */
    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // Masking drops the alpha byte and %06X pads to six uppercase digits, so 0xFF0000AB gives
        // "#0000AB".
        String hex = String.format("#%06X", 0xFFFFFF & color);
        // The leading '#' is removed because the save methods take bare six-digit hex. A
        // dialogType other than these two saves nothing.
        if (holder.dialogType.equals("ColorsDialog")) ThemeDialogs.saveThemeColor(holder.preferences, holder.activity, hex.substring(1));
        else if (holder.dialogType.equals("StatusBarDialog")) ThemeDialogs.saveStatusBarColor(holder.preferences, holder.activity, hex.substring(1));
    }

    /**
     * Method called in case of dialog cancelation
     * 
     * @param dialog
     *          Calling color picker dialog
     */
    @Override
    public void onCancel(AmbilWarnaDialog dialog) {}
}
