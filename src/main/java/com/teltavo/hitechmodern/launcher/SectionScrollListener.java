/*
 * When the side bar reports a letter, scrolls the song list to the first row of that letter's
 * section as reported by the song adapter.
 */
package com.teltavo.hitechmodern.launcher;

import android.widget.ListView;

import com.teltavo.hitechmodern.launcher.music.SideBarView;

class SectionScrollListener implements SideBarView.SectionChangeListener {
    final Launcher.LoadSongsTask owner;

    SectionScrollListener(Launcher.LoadSongsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSectionSelected(String letter) {
        // Only the first character is used; an empty letter throws
        // StringIndexOutOfBoundsException.
        int position = Launcher.songAdapter.getPositionForSection(letter.charAt(0));
        if (position != ListView.INVALID_POSITION) {
            Launcher.songListView.setSelection(position);
        }
    }
}
