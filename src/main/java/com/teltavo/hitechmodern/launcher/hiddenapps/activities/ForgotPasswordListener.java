package com.teltavo.hitechmodern.launcher.hiddenapps.activities;

import android.content.Intent;
import android.view.View;

/**
 * "Forgot PIN" on the lock screen: opens the security question over it. The lock screen stays, so
 * the new PIN is entered there afterwards.
 */
class ForgotPasswordListener implements View.OnClickListener {
    final LockScreenActivity lockScreen;

    ForgotPasswordListener(LockScreenActivity lockScreen) {
        this.lockScreen = lockScreen;
    }

    @Override
    public void onClick(View view) {
        lockScreen.startActivity(new Intent(lockScreen, ResetPassword.class));
    }
}
