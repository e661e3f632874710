/*
 * Builds and at once shows an exit prompt from the exit_dialog layout with two buttons: one opens
 * the app's store listing through an ACTION_VIEW intent, and the other closes the activity stack
 * with finishAffinity. Callers only construct it and never call show() themselves.
 */
package com.zalronia.golddetector.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.zalronia.golddetector.R;

public class ExitDialog extends Dialog {
    public ExitDialog(Activity context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.exit_dialog,null);
        setContentView(view);
        // The back key dismisses the prompt and leaves the app running.
        setCancelable(true);
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button rate, exit;
        rate = view.findViewById(R.id.rate_button);
        exit = view.findViewById(R.id.exit_button);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zalronia.golddetector")));
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This finishes the host activity and every activity below it in the task that
                // shares its affinity.
                context.finishAffinity();
            }
        });

        show();
    }
}
