package com.teltavo.hitechmodern.launcher.home;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

/**
 * Starts a web search from the search bar.
 */
class SearchClickListener implements View.OnClickListener {
    final HomeFragment owner;

    SearchClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, "");
        try {
            owner.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles web searches: the click is ignored.
        }
    }
}
