/*
 * Builds and at once shows a notice from the have_no_sensor_dialog layout that only its OK button
 * can close. The fragments construct it when the device reports no magnetic field sensor.
 */
package com.zalronia.golddetector.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.zalronia.golddetector.R;

public class HaveNoSensorDialog extends Dialog {
    public HaveNoSensorDialog(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.have_no_sensor_dialog,null);
        setContentView(view);
        // Because the dialog is not cancelable, the back key cannot dismiss it, so the OK handler
        // below is the only way out.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button okButton;
        okButton = view.findViewById(R.id.ok_button);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        show();
    }
}
