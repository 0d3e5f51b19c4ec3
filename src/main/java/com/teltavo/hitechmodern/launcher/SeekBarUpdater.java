/*
 * While a media player exists, writes elapsed and total time to two text views, sets the progress
 * bar and saves the progress under KEY_SEEK_TIMER, then reposts itself every second on
 * progressHandler. A null player stops the loop.
 */
package com.teltavo.hitechmodern.launcher;

class SeekBarUpdater implements Runnable {

    /**
     * Kept between runs so that while paused the last known position is shown again.
     */
    long currentPosition;

    @Override
    public void run() {

        if (Launcher.mediaPlayer != null) {

            long totalDuration = Launcher.mediaPlayer.getDuration();

            if (Launcher.mediaPlayer.isPlaying()) {
                currentPosition = Launcher.mediaPlayer.getCurrentPosition();
            }

            // While paused, the position is reread only after a seek-bar touch, and the flag is
            // then cleared; a missing key counts as touched.
            if (!Launcher.mediaPlayer.isPlaying() && Launcher.preferences.getBoolean(LauncherConstants.KEY_IS_SEEK_BAR_TOUCHED, true)) {
                currentPosition = Launcher.mediaPlayer.getCurrentPosition();
                Launcher.preferences.edit().putBoolean(LauncherConstants.KEY_IS_SEEK_BAR_TOUCHED, false).apply();
            }

            // Reaching exactly the full length resets to 0, e.g. a position of 180000 of 180000 ms
            // displays 0:00-style start time.
            if (totalDuration == currentPosition) {
                Launcher.playbackPosition = 0;
            } else {
                Launcher.playbackPosition = currentPosition;
            }

            Launcher.topTextView.setText(TextStyler.formatTime(Launcher.playbackPosition));

            Launcher.bottomTextView.setText(TextStyler.formatTime(totalDuration));

            int progress = TextStyler.computeProgress(Launcher.playbackPosition, totalDuration);

            Launcher.progressBar.setProgress(progress);

            Launcher.preferences.edit().putInt(LauncherConstants.KEY_SEEK_TIMER, progress).apply();

            //Update the TextViews every second
            Launcher.progressHandler.postDelayed(this, 1000);
        }
    }
}
