package com.teltavo.hitechmodern.launcher.bindappactivity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Binds the tapped app to the home tile.
 */
class AppChosenListener implements AdapterView.OnItemClickListener {
    final BindAppActivity owner;

    AppChosenListener(BindAppActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.bindApp(owner.apps.get(position));
    }
}
