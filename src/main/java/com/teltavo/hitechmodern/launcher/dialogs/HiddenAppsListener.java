/*
 * Hides an app by opening a LockedAppLoader, adding the given string as a locked app and closing
 * the loader. It then sets LauncherConstants.isAppListStale, calls MenuFragment.showMenu and hides
 * the overlay if one exists. AppMenu passes its whole extra string here, not the split package
 * name.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.view.View;

import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.data.LockedAppLoader;
import com.teltavo.hitechmodern.launcher.home.MenuFragment;

class HiddenAppsListener implements View.OnClickListener{

    final Context context;
    final String packageName;

    HiddenAppsListener(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View view) {
        LockedAppLoader lockedAppLoader = new LockedAppLoader(context);
        lockedAppLoader.open();
        lockedAppLoader.addLockedApp(packageName);
        lockedAppLoader.close();
        LauncherConstants.isAppListStale= true;
        MenuFragment.showMenu(context);
        if(LauncherConstants.overlayLayout != null){
            LauncherConstants.overlayLayout.setVisibility(View.GONE);
        }
    }
}
