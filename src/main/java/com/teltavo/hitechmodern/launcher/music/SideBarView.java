/*
 * Draws a vertical strip of 27 equally tall rows and maps touches to them. The row under the
 * finger is highlighted and passed once to the listener, and the status text shows its letter.
 * Lifting or cancelling the touch clears both.
 */
package com.teltavo.hitechmodern.launcher.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.teltavo.hitechmodern.launcher.Launcher;

/**
 * The song list's letter strip: "#" and A to Z, the sort letters of the songs. Touching it reports
 * the letter under the finger and shows that letter in Launcher.statusTextView until release.
 */
public class SideBarView extends View {

    public interface SectionChangeListener {
        void onSectionSelected(String letter);
    }

    /**
     * Row order matters: index 0 is "#" and index i is the i-th letter, so touch indices map
     * straight into this array.
     */
    static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private SectionChangeListener listener;
    /**
     * -1 means no row is highlighted, which is the state between touches.
     */
    private int chosen = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBarView(Context context) {
        super(context);
    }

    public void setOnTouchingLetterChangedListener(SectionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The height is split evenly: a 540 px view gives 27 rows of 20 px.
        float rowHeight = (float) getHeight() / LETTERS.length;
        paint.setTextAlign(Paint.Align.CENTER);
        // The text fits whichever is tighter, 80% of a row or 60% of the width; 20 px rows in a 30
        // px wide view give 16 px text.
        paint.setTextSize(Math.min(rowHeight * 0.8f, getWidth() * 0.6f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.BLUE : Color.DKGRAY);
            // The baseline sits a fifth of a row above the row's bottom, so row 0 of 20 px draws
            // at y 16.
            canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 1) - rowHeight * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch height picks the row: y 250 in 540 px gives 12.5, truncated to 12, which is
        // "L". The cast truncates toward zero, so a slightly negative y still gives 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (Launcher.statusTextView != null) {
                Launcher.statusTextView.setVisibility(View.GONE);
            }
        } else if (index != chosen && index >= 0 && index < LETTERS.length) {
            chosen = index;
            if (listener != null) {
                listener.onSectionSelected(LETTERS[index]);
            }
            if (Launcher.statusTextView != null) {
                Launcher.statusTextView.setText(LETTERS[index]);
                Launcher.statusTextView.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Returning true for every event keeps the move and up events coming to this view.
        return true;
    }
}
