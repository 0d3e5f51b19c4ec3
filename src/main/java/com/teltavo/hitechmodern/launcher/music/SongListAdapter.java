/*
 * Adapts a song list to a ListView. Rows are built in code once and then reused, and each call to
 * getView refills the two texts for its position. getPositionForSection links the letter strip to
 * the list by finding the first song with a given sort letter.
 */
package com.teltavo.hitechmodern.launcher.music;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The song list's rows, one a song in songList's order: title over artist, dark on white.
 */
public class SongListAdapter extends BaseAdapter {
    private final ArrayList<SongItem> songList;
    private final Context context;

    public SongListAdapter(ArrayList<SongItem> songList, Context context) {
        this.songList = songList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return songList.size();
    }

    @Override
    public Object getItem(int position) {
        return songList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the row and not the song when the list
        // changes.
        return position;
    }

    /**
     * The first row whose sort letter is the section's character, or INVALID_POSITION.
     */
    public int getPositionForSection(int section) {
        // A linear scan that returns the first match, so songs must be grouped by letter for the
        // jump to land on the start of that group.
        for (int i = 0; i < songList.size(); i++) {
            String letter = songList.get(i).getSortLetter();
            // The section is compared as a char code: 'B' (66) matches a song whose sort letter
            // starts with "B".
            if (letter != null && letter.length() > 0 && letter.charAt(0) == section) {
                return i;
            }
        }
        return ListView.INVALID_POSITION;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only rows built below come back as convertView, so the cast holds and child 0 and child
        // 1 are the title and the artist.
        LinearLayout row = (LinearLayout) convertView;
        // Styling is done only when a row is first built; reused rows keep it.
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // Padding is in raw pixels, while setTextSize below is in scaled pixels.
            row.setPadding(20, 16, 20, 16);
            row.setBackgroundColor(Color.WHITE);
            TextView title = new TextView(context);
            title.setTextColor(Color.BLACK);
            title.setTextSize(18);
            title.setSingleLine(true);
            row.addView(title);
            TextView artist = new TextView(context);
            artist.setTextColor(Color.DKGRAY);
            artist.setTextSize(14);
            artist.setSingleLine(true);
            row.addView(artist);
        }
        // Both texts are set on every call because a reused row still shows the previous song.
        SongItem song = songList.get(position);
        ((TextView) row.getChildAt(0)).setText(song.getTitle());
        ((TextView) row.getChildAt(1)).setText(song.getArtist());
        return row;
    }
}
