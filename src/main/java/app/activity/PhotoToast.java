/*
 * Shows a dialog containing an image decoded from the message's in-memory bytes and a close
 * button. When the message has a link, tapping the image opens it. show inflates the layout, wires
 * the listeners, sets a transparent window background and a sliding animation, then shows the
 * dialog. It returns the dialog so the caller can dismiss it later.
 */
package app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import app.nav.PressFeedback;
import com.solvenix.dogefut23.updatechecker.AdditionalMessage;
import com.smoqgames.belvelin23.R;

import java.io.ByteArrayInputStream;

public class PhotoToast {

    public PhotoToast() {}

    private static void dismiss(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    public static AlertDialog show(final Activity activity, final AdditionalMessage message) {

        ViewGroup layout = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.layout_photo_toast, null);

        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View closeButton = layout.findViewById(R.id.photo_close_button);

        View photoImage = layout.findViewById(R.id.photo_image);
        // The image is decoded from memory. If the bytes cannot be decoded, createFromStream
        // returns null and the view gets no background.
        Drawable photoDrawable = Drawable.createFromStream(new ByteArrayInputStream(message.messageImg), null);
        photoImage.setBackground(photoDrawable);

        // Only a non-null, non-empty link makes the image clickable.
        if(message.messageLink!=null && !message.messageLink.isEmpty()) {
            photoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(message.messageLink));
                    try {
                        // The dialog closes only after the activity starts. If nothing can handle
                        // the URI, startActivity throws, the error is logged and the dialog stays
                        // open.
                        activity.startActivity(intent);
                        dialog.dismiss();
                    } catch (Exception e){
                        Log.e(text2.StringDecoder.decode(new byte[]{}),text2.StringDecoder.decode(new byte[]{}));
                    }
                }
            });
        }

        PressFeedback.attachPressFeedback(closeButton)
                .setOnClickListener(view -> dismiss(dialog,view));

        // Must come before setView and show, because window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setView(layout);

        // Replaces the default dialog background so that only the inflated layout's own drawing is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (dialog.getWindow() != null) {
            // The animation style is set before show, so it applies to this showing.
            dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
        }
        dialog.show();

        return dialog;
    }
}
