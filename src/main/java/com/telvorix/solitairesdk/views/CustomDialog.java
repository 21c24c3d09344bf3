/*
 * A dialog with a fixed theme and the caller's layout; setButton and setText fill in views by id
 * and skip null arguments.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

public class CustomDialog extends AppCompatDialog {

    private static final String TAG = "Custom Dialog";

    public CustomDialog(Context context, int layoutId) {
        super(context, 2132017474);
        setContentView(layoutId);
    }

    public void setButton(int id, String buttontext, View.OnClickListener lnr) {
        // The id must name a Button in the layout, because it is used without a null check.
        Button b = (Button) findViewById(id);
        if (buttontext != null)
            b.setText(buttontext);
        if (lnr != null)
            b.setOnClickListener(lnr);
    }

    public void setText(int id, String text){
        TextView t = (TextView) findViewById(id);
        // A missing view is silently ignored.
        if(t != null)
            t.setText(text);
    }
}
