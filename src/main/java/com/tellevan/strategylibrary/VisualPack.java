package com.tellevan.strategylibrary;

import android.app.Activity;
import android.app.Dialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * The game's own dialogs.
 */
public class VisualPack {
    /**
     * A dialog with a title, a message and up to three buttons. OK dismisses and Cancel cancels
     * it until a caller sets other listeners; the neutral button is hidden until a caller shows it.
     */
    public static class ArtDialog extends Dialog {
        public final TextView txtTitle;
        public final TextView txtMsg;
        public final Button btOK;
        public final Button btCancel;
        public final Button btNeutral;

        ArtDialog(Activity a) {
            super(a);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.art_dialog);
            txtTitle = findViewById(R.id.txtTitle);
            txtMsg = findViewById(R.id.txtMsg);
            txtMsg.setMovementMethod(new ScrollingMovementMethod());
            btOK = findViewById(R.id.btOK);
            btCancel = findViewById(R.id.btCancel);
            btNeutral = findViewById(R.id.btNeutral);
            btOK.setOnClickListener(v -> dismiss());
            btCancel.setOnClickListener(v -> cancel());
        }

        public static ArtDialog makeArtDialog(Activity a) {
            return new ArtDialog(a);
        }
    }

    /**
     * Tells that gems were added to the account; with showMore also how many more gems were
     * within reach (when there are any).
     */
    public static void showGeneralGemsCollectDialog(Activity a, String title, String msg, int gems, int more, boolean showMore) {
        ArtDialog dialog = ArtDialog.makeArtDialog(a);
        dialog.txtTitle.setText(title);
        String text = msg + "\n\n" + a.getString(R.string.dialog_gems_collected, gems);
        if (showMore && more > 0)
            text += "\n" + a.getString(R.string.dialog_gems_more, more);
        dialog.txtMsg.setText(text);
        dialog.btCancel.setVisibility(View.GONE);
        dialog.show();
    }
}
