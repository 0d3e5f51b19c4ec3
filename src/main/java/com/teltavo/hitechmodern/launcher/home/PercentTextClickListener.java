package com.teltavo.hitechmodern.launcher.home;

/**
 * The percentage text does what the battery bar under it does: it opens battery usage.
 */
class PercentTextClickListener extends PercentClickListener {

    PercentTextClickListener() {
    }
}
