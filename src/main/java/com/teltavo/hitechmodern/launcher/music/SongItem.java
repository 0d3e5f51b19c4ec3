/*
 * Mutable holder for one song's media-store fields, filled field by field through setters. Only
 * the album id, title, artist, path and sort letter can be read back. The song list shows the
 * title and artist, and its letter lookup uses the sort letter.
 */
package com.teltavo.hitechmodern.launcher.music;

/**
 * One song of the media store, as LoadSongsTask reads it.
 */
public class SongItem {
    private long id;
    private long albumId;
    private String title;
    private String artist;
    /**
     * The duration is kept as text, as it was read, not as a number.
     */
    private String duration;
    private String path;
    private String album;
    /**
     * Only its first character counts: SongListAdapter compares it with the section character, and
     * a null or empty value never matches.
     */
    private String sortLetter;

    public void setId(long id) {
        this.id = id;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getArtist() {
        return artist;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public String getSortLetter() {
        return sortLetter;
    }
}
