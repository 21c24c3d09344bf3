/*
 * A ListView that shows each entry of a string-array resource in its own row. The array is read
 * once in the constructor. Each row's text is parsed as HTML, so tags in the strings become styled
 * text.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class ChangeLogListView extends ListView {

    public ChangeLogListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final String[] historyArray = context.getResources().getStringArray(2130903111);
        ArrayAdapter arrayAdapter = createArrayAdapter(context, historyArray, 2131558460, 2131363283);
        setAdapter(arrayAdapter);
    }

    /**
     * Replaces the view's plain text with the spans produced by Html.fromHtml.
     */
    private void convertViewToHtml(TextView view) {
        CharSequence s = view.getText();
        Spanned text = (Spanned) Html.fromHtml(s.toString());
        view.setText(text);
    }

    public ArrayAdapter<String> createArrayAdapter(Context context,
                                                   String[] items,
                                                   int resource,
                                                   int resourceTextViewId) {
        return new ArrayAdapter<String>(context,
                resource, resourceTextViewId, items){

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The superclass binds the plain string first, then it is converted. The cast
                // requires the row layout's root to be the TextView itself.
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view;
                convertViewToHtml(textView);
                return textView;
            }
        };
    }

}
