/*
 * Shows a game's rules and the general operating instructions. onLoad starts a background task
 * that merges the game's help text array and the shared operating-instruction array into one
 * HTML-styled body plus a title, and it also passes the game to the preview view. When the task
 * finishes, the title and instructions views are filled, unless the fragment is no longer added.
 * Both the OK button and the preview remove this fragment.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.views.SolitairePreviewView;

public class SolitaireHelpFragment extends BaseGameFragment {

    /**
     * Headings by position: entry i of the game's help array is shown under sectionNames[i], so
     * that array may hold at most seven entries.
     */
    private static final int[] sectionNames = {
            R.string.description,
            R.string.object,
            R.string.layout,
            R.string.play,
            R.string.scoring,
            R.string.winning,
            R.string.hints
    };

    /**
     * Headings aligned with the operating-instruction array by index. Blank headings mean the text
     * is preceded only by a paragraph break.
     */
    private static final int[] operatingSectionNames = {
            R.string.blank,
            R.string.blank,
            R.string.blank,
            R.string.operatinginx_expandable_title,
            R.string.operatinginx_autoplay_title,
            R.string.blank,
            R.string.blank
    };
    /**
     * Positions in the operating array that are left out when the game lacks autoplay or
     * expandable piles.
     */
    private static final int AUTOPLAY_SECTION = 4;
    private static final int EXPANDABLE_PILES_SECTION = 3;
    /**
     * HTML pieces for Html.fromHtml: a bold heading ended by a colon and a line break, paragraphs
     * split by a double break, and operating text in italics.
     */
    private static final String SECTION_START_TAG = "<b>";
    private static final String SECTION_END_TAG = "</b><br>";
    private static final String LINE_BREAK = "<br><br>";
    private static final String SECTION_TEXT_START_TAG = "<i>";
    private static final String SECTION_TEXT_END_TAG = "</i>";
    final Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.solitairehelp, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The buttons are looked up in the activity's view tree, so this waits until the activity
        // has been created. Each click removes this fragment in its own transaction.
        getActivity().findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(SolitaireHelpFragment.this).commit();
            }
        });
        getActivity().findViewById(R.id.chooserpreview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(SolitaireHelpFragment.this).commit();
            }
        });
    }

    @Override
    public void onLoad(SolitaireGame solGame) {
        // The text is built off the main thread, while the preview is loaded right away. The
        // preview view is checked for null because the current layout may not contain it.
        new ViewLoaderTask().execute(solGame);
        SolitairePreviewView solView = (SolitairePreviewView) getActivity().findViewById(R.id.chooserpreview);
        if (solView != null) {
            solView.onLoad(solGame);
        }
    }

    private class ViewLoaderTask extends AsyncTask<SolitaireGame, Void, TextHolder> {
        @Override
        protected TextHolder doInBackground(SolitaireGame... params) {
            SolitaireGame solGame = params[0];
            TextHolder holder = new TextHolder();
            holder.title = Html.fromHtml(solGame.getGameName());

            boolean hasExpandablePiles = hasExpandablePiles(solGame);
            boolean hasAutoPlay = hasAutoPlay(solGame);

            int i = 0;
            StringBuilder sb = new StringBuilder();

            Resources resources = getResources();
            CharSequence[] text = resources.getTextArray(solGame.helpPointer());
            // Empty help entries are skipped, and only the first section that is written has no
            // leading break. For entries "", "A" and "B", the output is index 1's heading then A,
            // a double break, then index 2's heading and B.
            boolean firstSectionAdded = true;
            for (i = 0; i < text.length; i++) {
                CharSequence charSequence = text[i];
                if (!charSequence.equals("")) {
                    String lineBreak = firstSectionAdded ? "" : LINE_BREAK;
                    String sectionTitle = lineBreak + SECTION_START_TAG + resources.getText(sectionNames[i]) + ":" + SECTION_END_TAG;
                    sb.append(sectionTitle);
                    sb.append(charSequence);
                    firstSectionAdded = false;
                }
            }

            // The operating block opens with three breaks and a bold title that has no colon.
            sb.append(LINE_BREAK + "<br>" + SECTION_START_TAG + resources.getText(R.string.operatinginx_title) + SECTION_END_TAG);
            text = resources.getTextArray(R.array.operatinginstructions);
            for (i = 0; i < text.length; i++) {
                // Index 3 is kept only with expandable piles and index 4 only with autoplay.
                if (i != EXPANDABLE_PILES_SECTION || hasExpandablePiles) {
                    if (i != AUTOPLAY_SECTION || hasAutoPlay) {
                        // At index 0 the text comes directly after the block title. At later
                        // indices a heading gets a leading double break, and a blank heading is
                        // replaced by a bare double break.
                        String lineBreak = (i == 0) ? "" : LINE_BREAK;
                        CharSequence sectionTitle = resources.getString(operatingSectionNames[i]);
                        if (sectionTitle != null && !sectionTitle.equals("")) {
                            sectionTitle = lineBreak + SECTION_START_TAG + sectionTitle + ":" + SECTION_END_TAG;
                            sb.append(sectionTitle);
                        } else if(i != 0) {
                            sb.append(LINE_BREAK);
                        }
                        // toString drops any styling the resource text carried before it is
                        // wrapped in italics.
                        sb.append(SECTION_TEXT_START_TAG + text[i].toString() + SECTION_TEXT_END_TAG);
                    }
                }

            }
            holder.body = Html.fromHtml(sb.toString());
            return holder;
        }

        @Override
        protected void onPostExecute(TextHolder holder) {
            // The help may have been closed while the text was built; then there is nothing to fill.
            if (!isAdded()) {
                return;
            }
            TextView textView = (TextView) getActivity().findViewById(R.id.title);
            textView.setText(holder.title);
            textView = (TextView) getActivity().findViewById(R.id.instructions);
            textView.setText(holder.body);
            super.onPostExecute(holder);
        }
    }

    private class TextHolder {
        Spanned body;
        Spanned title;
    }

    /**
     * Both checks return true for any game, so sections 3 and 4 are always included.
     */
    private boolean hasAutoPlay(SolitaireGame solGame) {
        return true;
    }

    private boolean hasExpandablePiles(SolitaireGame solGame) {
        return true;
    }
}
