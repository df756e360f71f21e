// Stand-in for material-dialogs' MaterialDialog (its aar needs appcompat-v7, not served here).
// A single-choice list built on android.app.AlertDialog: the positive button hands the callback
// the chosen index and item text, or -1 and null text when nothing is chosen.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

public class MaterialDialog {

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence[] items;
        private int selectedIndex = -1;
        private ListCallbackSingleChoice callback;
        private CharSequence positiveText;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder items(int arrayRes) {
            items = context.getResources().getTextArray(arrayRes);
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.callback = callback;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog show() {
            final MaterialDialog materialDialog = new MaterialDialog();
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setSingleChoiceItems(items, selectedIndex, null)
                    .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ListView list = ((AlertDialog) dialog).getListView();
                            int chosen = list.getCheckedItemPosition();
                            callback.onSelection(materialDialog, list, chosen,
                                    chosen == ListView.INVALID_POSITION ? null : items[chosen]);
                        }
                    })
                    .setCancelable(cancelable)
                    .show();
            // The returned object is no dialog and holds nothing, unlike material-dialogs, where
            // MaterialDialog is itself the Dialog that show() displays.
            return materialDialog;
        }
    }
}
