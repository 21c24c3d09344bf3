// Stand-in for Play Services' open-source licences screens (not served): the app only tests whether an
// activity is one of them.
package com.google.android.gms.oss.licenses;

import androidx.appcompat.app.AppCompatActivity;

public class OssLicensesActivity extends AppCompatActivity {
}
