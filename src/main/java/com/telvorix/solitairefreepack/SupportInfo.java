/*
 * Shows diagnostic details on a support screen: the app's version code, version name and package
 * name from the package manager, followed by the names of the files in the app's private files
 * directory. If the package lookup throws, the exception is printed, and neither the version
 * labels nor the file list are filled in, leaving only the heading.
 */
package com.telvorix.solitairefreepack;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;

public class SupportInfo extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.support);
		TextView tvVersion = (TextView) findViewById(R.id.tvVersion);
		TextView tvVersionName = (TextView) findViewById(R.id.tvVersionName);
		TextView tvPackage = (TextView) findViewById(R.id.tvPackage);
		TextView tvFiles = (TextView) findViewById(R.id.tvFiles);

		tvFiles.setText("Saved Game Files: \n");

		PackageManager packageManager = this.getPackageManager();
		PackageInfo pi;

		try {
			pi = packageManager.getPackageInfo(
					"com.telvorix.solitairefreepack", 0);
			tvVersion.setText("Version Code: "
					+ Integer.toString(pi.versionCode));
			tvVersionName.setText("Version Name: " + pi.versionName);
			tvPackage.setText("Package Name: " + pi.packageName);
			File dir = new File(
					"/data/data/com.telvorix.solitairefreepack/files/");
			// list() returns null when the directory is missing or cannot be read; in that case
			// the loop is skipped and only the heading line is shown.
			String[] children = dir.list();
			if (children != null) {
				for (int i = 0; i < children.length; i++) {
					String filename = children[i];
					File f = new File(
							"/data/data/com.telvorix.solitairefreepack/files/"
									+ filename);
					if (f.exists())
						tvFiles.append(filename + "\n");
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		super.onCreate(savedInstanceState);
	}
}
