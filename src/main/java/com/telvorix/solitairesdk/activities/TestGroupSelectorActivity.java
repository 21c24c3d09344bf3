package com.telvorix.solitairesdk.activities;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telvorix.solitairesdk.utils.TestGroup;

/**
 * Debug screen opened by a long press in SupportInfo: lists the test groups with their
 * descriptions, marks the current one, and puts the user in the group tapped.
 */
public class TestGroupSelectorActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TestGroup.GroupName current = TestGroup.GroupName.getGroupNameFromString(
                ConfigHolder.getConfig().getTestGroup());
        TestGroup.GroupName[] groups = TestGroup.GroupName.values();
        String[] rows = new String[groups.length];
        for (int i = 0; i < groups.length; i++) {
            rows[i] = (groups[i] == current ? "* " : "") + groups[i].getGroupName() + ": "
                    + groups[i].getDescription();
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        ConfigHolder.getConfig().setTestGroup(TestGroup.GroupName.values()[position], this);
        finish();
    }
}
