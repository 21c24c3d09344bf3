/*
 * Main menu screen. It forces fullscreen, and when the installed version code differs from the
 * stored one it resets preferences and deletes the app's saved files. It then wires five buttons
 * to the new-game, chooser, settings, statistics and help activities. The selected game name is
 * read from the SolitairePrefs preferences into a label on create and on every resume, and that
 * name is passed to help. onStart opens an analytics session and shows the main-screen tip through
 * a lazily created Tips, and onStop closes the session.
 */
package com.telvorix.solitairefreepack;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.io.File;
import java.util.Locale;

public class SolitaireActivity extends Activity {
	private String selectedGame;
	private Tips tips; 
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	
        //Check for TTS Class
        try {
            // If the platform lacks the TextToSpeech class, loading it throws, and the catch
            // forces both the default locale and the resource locale to English.
            Class.forName("android.speech.tts.TextToSpeech");
        }
        catch (Throwable e) {
        	//Class not found so set locale to english
        	Locale locale = new Locale ("en"); 
        	Locale.setDefault(locale);
       	 Configuration config = new Configuration();
       	 config.locale = locale;
       	 getBaseContext().getResources().updateConfiguration(config, 
       	 getBaseContext().getResources().getDisplayMetrics());
        }
        
        // setFullscreen calls requestWindowFeature, which must run before setContentView, so this
        // order is required.
        this.setFullscreen();
        this.upgradeCheck();
        setContentView(R.layout.main);
        // This must follow setContentView, because getSelectedGame writes the name into the
        // TextView01 label.
        selectedGame = getSelectedGame();

        
        final Button btnNew = (Button) findViewById(R.id.btnmainnewgame);
        btnNew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				SharedPreferences settings = getSharedPreferences("SolitairePrefs", 0);
				// Starting a new game from this screen sets ContinuePrompt to true before
				// launching the game activity.
				settings.edit().putBoolean("ContinuePrompt", true).commit();					
	        	Intent intent = new Intent(SolitaireActivity.this,SolitaireGameActivity.class);
	        	SolitaireActivity.this.startActivity(intent);
			}
        });
        
        final Button btnSelButton = (Button) findViewById(R.id.btnmainselect);
        btnSelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SolitaireActivity.this,SolitaireGameChooser.class);
	        	SolitaireActivity.this.startActivity(intent);
			}
        });
        
        final Button btnOptions = (Button) findViewById(R.id.btnmainoptions);
        btnOptions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		        Intent settingsIntent = new Intent(SolitaireActivity.this,GameSettings.class);
		        SolitaireActivity.this.startActivity(settingsIntent);
			}
        });
        
        final Button btnStats = (Button) findViewById(R.id.btnmainstatistics);
        btnStats.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SolitaireActivity.this,StatsActivty.class);
	        	SolitaireActivity.this.startActivity(intent);
			}
        });
        
        final Button btnHelp = (Button) findViewById(R.id.btnmainInstructions);
        btnHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SolitaireActivity.this,SolitaireHelp.class);
				// Help receives the game name captured at create or at the last resume.
				intent.putExtra("game", selectedGame);
				SolitaireActivity.this.startActivity(intent);
			}
        });

        
        
    }
    
    /**
     * Compares the stored Version preference with the package's versionCode. Version is 0 when
     * absent, so a new install differs from any nonzero versionCode.
     */
    private void upgradeCheck(){
	    SharedPreferences settings = getSharedPreferences("SolitairePrefs", 0);
	    int version = settings.getInt("Version", 0);
	    
	    PackageManager packageManager = this.getPackageManager();
	    try {
	      PackageInfo pi = packageManager.getPackageInfo("com.telvorix.solitairefreepack",  0);
	      if(version != pi.versionCode){
	    	  //upgrade is needed.
	    	  settings.edit().putInt("Version", pi.versionCode).commit();
	    	  // The new version is stored first, then preferences are reset and every file in the
	    	  // app's files directory is deleted; a file that cannot be deleted is only logged.
	    	  resetPrefs(settings);
	    	  //delete saves
	 		File dir = new File("/data/data/com.telvorix.solitairefreepack/files/");
			String[] children = dir.list();
			// dir.list() returns null when the directory is missing or unreadable, and then
			// nothing is deleted.
			if (children != null) {
				for (int i = 0; i < children.length; i++) {
					String filename = children[i];
					File f = new File("/data/data/com.telvorix.solitairefreepack/files/"+filename);
					if(f.exists()){
						if(!f.delete()){
							Log.d("File", "Could not delete file " + filename);
						}
					}
				}
			}
	      }
	      
	    } catch (PackageManager.NameNotFoundException e) {
	      // If the package name is not found, preferences and files are left untouched.
	      e.printStackTrace();
	    }	
    }
    
    private void resetPrefs(SharedPreferences settings){
	    // Restores defaults for background, card back, selected game, fullscreen and sort order,
	    // then restarts tips from index 0 with tips enabled; each value is committed separately.
	    settings.edit().putInt("background", R.drawable.smoke).commit();
	    settings.edit().putInt("cards", R.drawable.blank46).commit();
	    settings.edit().putString("GameName", "Klondike - Solitaire").commit();
	    settings.edit().putBoolean("fullscreen", true).commit();
	    settings.edit().putInt("SortOrder", 1).commit();
	    GameSettings.setTip(this, 0);
	    GameSettings.setTips(this, true);
    }
    
	@Override
	protected void onStart() {
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		// showMainScreenTip is called on every start, including a return from another activity.
		this.displayTips();
		super.onStart();
	}

	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}

	private void displayTips(){
		this.getTips().showMainScreenTip();
	}
	
    /**
     * Falls back to Klondike - Solitaire when no game is saved, and also updates the on-screen
     * label.
     */
    private String getSelectedGame(){
        SharedPreferences settings = getSharedPreferences("SolitairePrefs", 0);
        String selGame = settings.getString("GameName", "Klondike - Solitaire");
        TextView tv = (TextView) findViewById(R.id.TextView01);               
        tv.setText(selGame);
        return selGame;
    }
    
    @Override
    protected void onResume() {
    	// The name is read again on resume so that a choice made in the chooser shows up here and
    	// reaches help.
    	selectedGame = this.getSelectedGame();
    	super.onResume();
    }
    
    private void setFullscreen(){
    	//Full screen without title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);     
    }
    
    public void setTips(Tips t){
    	this.tips = t;
    }
    
    public Tips getTips(){
    	// Tips is created on first use unless setTips has already supplied one.
    	if(this.tips == null){
    		this.tips = new Tips(this);
    	}
    	return this.tips;
    }
}
