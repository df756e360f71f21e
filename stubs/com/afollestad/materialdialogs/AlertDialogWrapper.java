// Stand-in for material-dialogs' AlertDialogWrapper (its aar needs appcompat-v7, not served here).
// Its Builder is the framework's AlertDialog.Builder, which has every setter the app calls.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

public class AlertDialogWrapper {

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
