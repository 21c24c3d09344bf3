// Stand-in for the file chooser activity of the com.lamerman file dialog library (not served):
// only what StatsFragment uses. It lists START_PATH (files ending in one of FORMAT_FILTER, and
// folders to open), and returns the chosen file, or with CAN_SELECT_DIR the folder shown, as
// RESULT_PATH.
package com.lamerman;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A plain ListActivity that never reads SELECTION_MODE, so it has none of the library's mode for
 * creating a new file; it only opens an existing file or, with CAN_SELECT_DIR, picks the folder
 * shown.
 */
public class FileDialog extends ListActivity {

    public static final String START_PATH = "START_PATH";
    public static final String CAN_SELECT_DIR = "CAN_SELECT_DIR";
    public static final String FORMAT_FILTER = "FORMAT_FILTER";
    public static final String SELECTION_MODE = "SELECTION_MODE";
    public static final String RESULT_PATH = "RESULT_PATH";

    private static final String UP = "..";
    private static final String CHOOSE_THIS = ".";

    private File current;
    private final List<File> entries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String start = getIntent().getStringExtra(START_PATH);
        current = new File(start == null ? "/" : start);
        setResult(RESULT_CANCELED);
        show(current);
    }

    private void show(File dir) {
        current = dir;
        setTitle(dir.getPath());
        entries.clear();
        List<String> names = new ArrayList<>();
        if (getIntent().getBooleanExtra(CAN_SELECT_DIR, false)) {
            entries.add(dir);
            names.add(CHOOSE_THIS);
        }
        if (dir.getParentFile() != null) {
            entries.add(dir.getParentFile());
            names.add(UP);
        }
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            String[] filter = getIntent().getStringArrayExtra(FORMAT_FILTER);
            for (File file : files) {
                if (file.isDirectory() || accepts(filter, file.getName())) {
                    entries.add(file);
                    names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
                }
            }
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private static boolean accepts(String[] filter, String name) {
        if (filter == null) {
            return true;
        }
        for (String ending : filter) {
            if (name.toLowerCase().endsWith(ending.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        File chosen = entries.get(position);
        boolean chooseThis = getIntent().getBooleanExtra(CAN_SELECT_DIR, false) && position == 0;
        if (chosen.isDirectory() && !chooseThis) {
            show(chosen);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(RESULT_PATH, chosen.getPath()));
        finish();
    }
}
