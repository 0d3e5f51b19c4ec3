/*
 * Runnable whose only action, when run, is calling recreate on the Launcher given to its
 * constructor.
 */
package com.teltavo.hitechmodern.launcher;

class ActivityRecreator implements Runnable {
    final Launcher launcher;

    ActivityRecreator(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.recreate();
    }
}
