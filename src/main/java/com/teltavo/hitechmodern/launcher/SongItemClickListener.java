/*
 * Tapping a song row restarts playback from 0 with that row, saves its index under KEY_SONG_INDEX,
 * hides the overlay and switches the button to the pause icon.
 */
package com.teltavo.hitechmodern.launcher;

import android.view.View;
import android.widget.AdapterView;

class SongItemClickListener implements AdapterView.OnItemClickListener {

    final Launcher.LoadSongsTask owner;

    SongItemClickListener(Launcher.LoadSongsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Launcher.playbackPosition = 0;
        // The row position is used directly as the songList index, so list rows must follow
        // songList order.
        Launcher.currentSongIndex = position;
        Launcher.preferences.edit().putInt(LauncherConstants.KEY_SONG_INDEX, position).apply();
        Launcher.startPlayback(position, Launcher.songList);
        Launcher.overlayLayout.setVisibility(View.GONE);
        Launcher.playPauseButton.setImageResource(R.drawable.pause_white);

    }
}
