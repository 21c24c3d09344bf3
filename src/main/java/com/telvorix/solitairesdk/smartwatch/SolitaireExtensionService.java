/*
 * Extension service that registers the solitaire extension with the host app and creates a control
 * extension for each host. Registration asks for the control API only (1 required, 2 targeted) and
 * supplies configuration values with the icons, name, settings activity and key. It accepts
 * exactly two screen sizes, 128x128 and 220x176. createControlExtension picks the SmartWatch 2
 * controller when the helper detects that API and screen, and the original 128-pixel controller
 * otherwise.
 */
package com.telvorix.solitairesdk.smartwatch;

import android.content.ContentValues;

import com.sonyericsson.extras.liveware.extension.util.ExtensionService;
import com.sonyericsson.extras.liveware.extension.util.ExtensionUtils;
import com.sonyericsson.extras.liveware.extension.util.control.ControlExtension;
import com.sonyericsson.extras.liveware.extension.util.registration.DeviceInfoHelper;
import com.sonyericsson.extras.liveware.extension.util.registration.RegistrationInformation;
import com.telvorix.solitairesdk.R;

/**
 * Solitaire extension service.
 * 
 */
public class SolitaireExtensionService extends ExtensionService {
	/**
	 * The same key goes to the parent constructor and into the registration values as
	 * extension_key; keeping it in one constant keeps the two identical.
	 */
	private static final String EXTENSION_KEY = "com.telvorix.solitairesdk.smartwatch.SolitaireExtensionService.key";

    public SolitaireExtensionService() {
		super(EXTENSION_KEY);
	}
	

	@Override
	protected RegistrationInformation getRegistrationInformation() {
		// As an anonymous inner class it reaches the service's resources, strings and package name
		// through SolitaireExtensionService.this.
		final RegistrationInformation registrationInformation = new RegistrationInformation() {


            @Override
            public int getRequiredWidgetApiVersion() {
                // Widget, sensor and notification API versions are all 0; only the control API is
                // required at 1, with target 2.
                return 0;
            }

            @Override
            public int getRequiredSensorApiVersion() {
                return 0;
            }

            @Override
            public int getRequiredNotificationApiVersion() {
                return 0;
            }

            @Override
            public int getRequiredControlApiVersion() {
                return 1;
            }
            
            @Override
            public int getTargetControlApiVersion(){
                return 2;
            }
			@Override
			public ContentValues getExtensionRegistrationConfiguration() {
				// Three icon URIs: the app icon for the host, and 36-pixel and 48-pixel watch
				// icons; the 48-pixel one goes under extension48PxIconUri for SmartWatch 2.
				final String iconHostApp = ExtensionUtils.getUriString(
						SolitaireExtensionService.this, R.drawable.icon);
				final String iconExtension = ExtensionUtils.getUriString(
						SolitaireExtensionService.this,
						R.drawable.watch_icon_36);
                final String iconExtensionSW2 = ExtensionUtils.getUriString(
                        SolitaireExtensionService.this,
                        R.drawable.watch_icon_48);
				final String extentionName =  SolitaireExtensionService.this.getString(R.string.app_name);
                final String settingStr = SolitaireExtensionService.this.getString(R.string.settings);
				final ContentValues values = new ContentValues();
				// configurationActivity names WatchSettings by its class name, and
				// configurationText takes its label from the settings string resource.
				values.put("configurationActivity",
						WatchSettings.class.getName());
                values.put("configurationText",
                        settingStr);
				values.put("name", extentionName);
				values.put("extension_key",
						EXTENSION_KEY);
				values.put("iconLargeUri",
						iconHostApp);
				values.put("extensionIconUri",
						iconExtension);

                //Smart Watch 2 icon
                values.put("extension48PxIconUri",
                        iconExtensionSW2);
				// Reusing getRequiredNotificationApiVersion keeps the registered value in step
				// with that method, which returns 0.
				values.put("notificationApiVersion",
						getRequiredNotificationApiVersion());
				values.put("packageName",
						SolitaireExtensionService.this.getPackageName());

				return values;
			}

            @Override
            public boolean isDisplaySizeSupported(int width, int height) {
            	// Only the two exact width and height pairs return true; a swapped 176x220, for
            	// example, is rejected.
            	boolean result = false;
            	//Smart Watch
            	if(width == 128 && height == 128){
            		result = true;
            	}
                //Smart Watch 2
            	else if (width == 220 && height == 176){
            		result = true;
            	}
                return result;
            }
		};
		return registrationInformation;
	}

	@Override
	protected boolean keepRunningWhenConnected() {
		return false;
	}


	/* (non-Javadoc)
	 * @see com.sonyericsson.extras.liveware.extension.util.ExtensionService#createControlExtension(java.lang.String)
	 */
	@Override
	public ControlExtension createControlExtension(
			String hostAppPackageName) {
        // When the helper returns false for this host package, the 128-pixel
        // SolitaireControlExtension is created.
        boolean advancedFeaturesSupported = DeviceInfoHelper.isSmartWatch2ApiAndScreenDetected(
                this, hostAppPackageName);
        return advancedFeaturesSupported ?
        		new SolitaireControlExtensionSW2(this, hostAppPackageName):
        			new SolitaireControlExtension(this, hostAppPackageName);
	}
}
