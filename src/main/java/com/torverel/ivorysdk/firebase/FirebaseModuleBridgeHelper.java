/*
 * Connects the SDK's Ivory_Java core with Firebase Analytics, Crashlytics, Cloud Messaging and
 * Remote Config, with one group of private methods per module and asynchronous results reported
 * back through the native methods. Each module's initializer applies the current Ivory consent
 * state to its Firebase service and registers a ConsentEventDispatcher, so later
 * CONSENTS_SdkConsentChanged events reapply that state through the matching on*ConsentChanged
 * callback. The _firebaseAnalytics field is assigned only in Analytics_Initialize, and the
 * logging, user id and user property methods dereference it, so Analytics_Initialize must run
 * before them. Remote Config work is split into fetch, activate, or both at once, and each
 * completion becomes OnRemoteConfig* native calls.
 */
package com.torverel.ivorysdk.firebase;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.torverel.ivorysdk.core.Ivory_Java;
import com.torverel.ivorysdk.core.Ivory_Java.ConsentCategory;
import com.torverel.ivorysdk.core.Ivory_Java.ConsentStatus;
import com.torverel.ivorysdk.core.Ivory_Java.SystemEvents;
import com.torverel.ivorysdk.core.JSONHelper;
import com.torverel.ivorysdk.core.PlatformHelper;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FirebaseModuleBridgeHelper
{
	/**
	 * Null until Analytics_Initialize assigns it, so every method that dereferences it depends on
	 * that call having run first.
	 */
	private FirebaseAnalytics _firebaseAnalytics;

	// region ivory -> firebase

	private static final Map<String, String> _IvoryToFirebaseEventMap;

	/**
	 * Renames the parameter keys of mapped events; keys absent here pass through unchanged, and
	 * the ad_format and ad_source entries map to themselves.
	 */
	private static final Map<String, String> _IvoryToFirebaseParametersMap;

	static
	{
		// Ivory event ids that LogTrackedEvent renames to a Firebase event name; only events found
		// here also get their parameters renamed.
		_IvoryToFirebaseEventMap = new HashMap<>();
		_IvoryToFirebaseEventMap.put(SystemEvents.ADS_AD_ImpressionTracked, "ad_impression");

		_IvoryToFirebaseParametersMap = new HashMap<>();
		_IvoryToFirebaseParametersMap.put("ad_mediator", "ad_platform");
		_IvoryToFirebaseParametersMap.put("adunit_id", "ad_unit_name");
		_IvoryToFirebaseParametersMap.put("ad_format", "ad_format");
		_IvoryToFirebaseParametersMap.put("ad_value", "value");
		_IvoryToFirebaseParametersMap.put("ad_currency", "currency");
		_IvoryToFirebaseParametersMap.put("ad_source", "ad_source");
	}

	// endregion

	// region java -> native

	private native void OnRemoteConfigApplied(boolean activated);

	/**
	 * These native methods are implemented through JNI; within this class, each Remote Config one
	 * is called only from a task completion listener.
	 */
	private native void OnRemoteConfigApplyFailed();

	private native void OnRemoteConfigDownloaded();

	private native void OnRemoteConfigDownloadFailed();

	/**
	 * Receives the JSON built by Notifications_GetToken on success; OnSettingsChangedFailed
	 * receives the same object with an errors array in place of the token.
	 */
	private native void OnSettingsChanged(@NonNull String serializedSettings);

	private native void OnSettingsChangedFailed(@NonNull String errorMessage);

	// endregion

	// region native -> java

	// region Analytics Module

	private boolean Analytics_Initialize()
	{
		// Must be assigned before Analytics_UpdateCMPFlags below, which dereferences the field.
		this._firebaseAnalytics = FirebaseAnalytics.getInstance(PlatformHelper.Instance.GetApplication());

		final Ivory_Java ivory = Ivory_Java.Instance;

		// Only a warning: initialization continues and the flags are computed from whatever status
		// Consents reports at this point.
		if (!ivory.Consents.IsReady())
		{
			ivory.Debug.AddWarning("Firebase Analytics_Initialize is called but Consents modules is not initialized.", false);
		}

		this.Analytics_UpdateCMPFlags();

		// Mode 0 routes later consent changes to onAnalyticsConsentChanged, which reruns the flag
		// update.
		ivory.Events.SystemAddRemovableListener(SystemEvents.CONSENTS_SdkConsentChanged, new ConsentEventDispatcher(this, 0));

		return true;
	}

	private void Analytics_Disable()
	{
	}

	/**
	 * Maps Ivory consent categories onto Firebase: Performance drives analytics storage plus
	 * Analytics and Crashlytics collection, while Targeting drives the three ad consent types and
	 * the allow_personalized_ads property. Any status other than ConsentGiven counts as denied;
	 * for example, a Targeting status not yet given yields DENIED and the property "false".
	 */
	private void Analytics_UpdateCMPFlags()
	{
		EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentsMap = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
		consentsMap.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, Ivory_Java.Instance.Consents.GetUserConsentStatus(ConsentCategory.Performance) == ConsentStatus.ConsentGiven ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
		consentsMap.put(FirebaseAnalytics.ConsentType.AD_STORAGE, Ivory_Java.Instance.Consents.GetUserConsentStatus(ConsentCategory.Targeting) == ConsentStatus.ConsentGiven ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
		consentsMap.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, Ivory_Java.Instance.Consents.GetUserConsentStatus(ConsentCategory.Targeting) == ConsentStatus.ConsentGiven ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
		consentsMap.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, Ivory_Java.Instance.Consents.GetUserConsentStatus(ConsentCategory.Targeting) == ConsentStatus.ConsentGiven ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
		// Each update sends all four consent types in one call.
		this._firebaseAnalytics.setConsent(consentsMap);

		this._firebaseAnalytics.setUserProperty("allow_personalized_ads", Ivory_Java.Instance.Consents.GetUserConsentStatus(ConsentCategory.Targeting) == ConsentStatus.ConsentGiven ? "true" : "false");

		this._firebaseAnalytics.setAnalyticsCollectionEnabled(Ivory_Java.Instance.Consents.GetUserConsentStatus(ConsentCategory.Performance) == ConsentStatus.ConsentGiven);

		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(Ivory_Java.Instance.Consents.GetUserConsentStatus(ConsentCategory.Performance) == ConsentStatus.ConsentGiven);

		// The app instance id arrives asynchronously and is stored as consent id
		// firebase_app_instance_id; a null result is stored as the text "null" and a failed task
		// as "error", so some value is written on every completion.
		this._firebaseAnalytics.getAppInstanceId()
				.addOnCompleteListener(new OnCompleteListener<String>()
				{
					@Override
					public void onComplete(@NonNull Task<String> task)
					{
						if (task.isSuccessful())
						{
							String appInstanceId = task.getResult();
							Ivory_Java.Instance.Consents.SetConsentId("firebase_app_instance_id", (appInstanceId == null) ? "null" : appInstanceId);
						}
						else
						{
							Ivory_Java.Instance.Consents.SetConsentId("firebase_app_instance_id", "error");
						}
					}
				});
	}

	/**
	 * Grants analytics storage and enables Analytics and Crashlytics collection only when
	 * configEntry is false and the Performance status is anything other than ConsentNotGiven;
	 * otherwise it changes nothing. It fetches its own FirebaseAnalytics instance instead of
	 * reading the field, so it does not need Analytics_Initialize, and it always returns true.
	 */
	private boolean Analytics_LoadConfig(boolean configEntry)
	{
		if (!configEntry && Ivory_Java.Instance.Consents.GetUserConsentStatus(ConsentCategory.Performance) != ConsentStatus.ConsentNotGiven)
		{
			final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(PlatformHelper.Instance.GetApplication());
			EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentsMap = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
			consentsMap.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
			firebaseAnalytics.setConsent(consentsMap);
			firebaseAnalytics.setAnalyticsCollectionEnabled(true);

			FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
		}

		return true;
	}

	/**
	 * Logs with no parameters; requires the field set by Analytics_Initialize.
	 */
	private void LogEvent(@NonNull String eventId)
	{
		this._firebaseAnalytics.logEvent(eventId, null);
	}

	/**
	 * Parameters arrive as a JSON object string and JSONHelper converts them to a Bundle; if that
	 * throws JSONException, the stack trace is printed and nothing is logged.
	 */
	private void LogEvent(@NonNull String eventId, @NonNull String serializedParameterMap)
	{
		try
		{
			// Ids longer than 40 characters are cut to their first 40, so a 45-character id is
			// logged as characters 0 through 39; shorter ids pass unchanged.
			if (eventId.length() > 40)
			{
				this._firebaseAnalytics.logEvent(eventId.substring(0, 40), JSONHelper.JsonStringToBundle(serializedParameterMap, true));
			}
			else
			{
				this._firebaseAnalytics.logEvent(eventId, JSONHelper.JsonStringToBundle(serializedParameterMap, true));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Logs an SDK-tracked event, renaming the event and its parameters when the id is in
	 * _IvoryToFirebaseEventMap. Example: ADS_AD_ImpressionTracked with
	 * {"ad_mediator":"m","ad_value":0.5,"level":3} is logged as ad_impression with
	 * {"ad_platform":"m","value":0.5,"level":3}.
	 */
	private void LogTrackedEvent(@NonNull String eventId, @NonNull String serializedParameterMap)
	{
		try
		{
			Bundle bundle = null;

			if (_IvoryToFirebaseEventMap.containsKey(eventId))
			{
				eventId = _IvoryToFirebaseEventMap.get(eventId);

				final JSONObject jParametersMap = JSONHelper.JsonStringToJson(serializedParameterMap, true);
				final JSONObject jParametersResultMap = new JSONObject();
				// Copies every key, renamed when the parameter map has it; if a renamed key equals
				// another input key, the value written later replaces the earlier one.
				for (Iterator<String> it = jParametersMap.keys(); it.hasNext(); )
				{
					final String k = it.next();
					if (_IvoryToFirebaseParametersMap.containsKey(k))
					{
						jParametersResultMap.put(_IvoryToFirebaseParametersMap.get(k), jParametersMap.get(k));
					}
					else
					{
						jParametersResultMap.put(k, jParametersMap.get(k));
					}
				}

				bundle = JSONHelper.JsonToBundle(jParametersResultMap, true);
			}
			else
			{
				bundle = JSONHelper.JsonStringToBundle(serializedParameterMap, true);
			}

			// Runs on both paths, after any renaming; each hyphen becomes an underscore, so
			// level-up is logged as level_up.
			eventId = eventId.replace('-', '_');
			this._firebaseAnalytics.logEvent(eventId, bundle);
		}
		catch (JSONException e)
		{
			// A JSONException while parsing or building the parameters skips logging entirely.
			e.printStackTrace();
		}
	}

	/**
	 * Debug panel showing the default FirebaseApp's project and application ids, with Crashlytics
	 * buttons under a collapsing header.
	 */
	private void AnalyticsRenderDebug()
	{
		Ivory_Java.Instance.Debug.ImGuiText("projectId:" + FirebaseApp.getInstance().getOptions().getProjectId());
		Ivory_Java.Instance.Debug.ImGuiText("applicationId:" + FirebaseApp.getInstance().getOptions().getApplicationId());

		if (Ivory_Java.Instance.Debug.ImGuiCollapsingHeader("Crashlytics"))
		{
			if (Ivory_Java.Instance.Debug.ImGuiButton("Test Crash"))
			{
				// Left uncaught so the app crashes and Crashlytics can report it.
				throw new RuntimeException("Test Crash");
			}

			if (Ivory_Java.Instance.Debug.ImGuiButton("Test Custom Keys"))
			{
				CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
						.putString("string key", "string value")
						.putString("string key 2", "string  value 2")
						.putBoolean("boolean key", true)
						.putBoolean("boolean key 2", false)
						.putFloat("float key", 1.01f)
						.putFloat("float key 2", 2.02f)
						.build();
				// Attaches fixed sample string, boolean and float keys to subsequent Crashlytics
				// reports.
				FirebaseCrashlytics.getInstance().setCustomKeys(keysAndValues);
			}

			if (Ivory_Java.Instance.Debug.ImGuiButton("Test Custom Log Message"))
			{
				FirebaseCrashlytics.getInstance().log("Horton Custom Log Message");
			}

			if (Ivory_Java.Instance.Debug.ImGuiButton("Report non-fatal exception"))
			{
				// Recorded as a non-fatal report; the app keeps running.
				FirebaseCrashlytics.getInstance().recordException(new Exception("non-fatal exception"));
			}
		}
	}

	// endregion

	// region Notifications Module

	private boolean Notifications_Initialize()
	{
		// As in Analytics_Initialize, this only warns and then applies flags from the current
		// consent status.
		if (!Ivory_Java.Instance.Consents.IsReady())
		{
			Ivory_Java.Instance.Debug.AddWarning("Firebase Notifications_Initialize is called but Consents modules is not initialized.", false);
		}

		this.Notifications_UpdateCMPFlags();

		// Mode 1 sends later consent changes to onNotificationsConsentChanged.
		Ivory_Java.Instance.Events.SystemAddRemovableListener(SystemEvents.CONSENTS_SdkConsentChanged, new ConsentEventDispatcher(this, 1));

		return true;
	}

	private void Notifications_Disable()
	{
	}

	/**
	 * Messaging auto-init is enabled only while Functional consent is ConsentGiven; any other
	 * status disables it.
	 */
	private void Notifications_UpdateCMPFlags()
	{
		FirebaseMessaging.getInstance().setAutoInitEnabled(Ivory_Java.Instance.Consents.GetUserConsentStatus(ConsentCategory.Functional) == ConsentStatus.ConsentGiven);
	}

	/**
	 * Requests the registration token asynchronously. On success it sends
	 * {"name":"Firebase","fcm_token":t,"fcm_token_changed":b} to OnSettingsChanged; on failure it
	 * sends the name plus an errors array to OnSettingsChangedFailed and stops.
	 */
	public void Notifications_GetToken()
	{
		FirebaseMessaging.getInstance().getToken()
				.addOnCompleteListener(new OnCompleteListener<String>()
				{
					@Override
					public void onComplete(@NonNull Task<String> task)
					{
						try
						{
							final JSONObject jSettings = new JSONObject();
							jSettings.put("name", "Firebase");

							if (!task.isSuccessful())
							{
								final JSONArray jErrorArray = new JSONArray();
								// The exception message is appended when present, and a null
								// exception gets a fixed message, so the array always holds one
								// entry.
								if (task.getException() != null)
								{
									jErrorArray.put("Getting FCM registration token failed\n" + task.getException().getMessage());
								}
								else
								{
									jErrorArray.put("Getting FCM registration token failed with null exception.");
								}
								jSettings.put("errors", jErrorArray);
								OnSettingsChangedFailed(jSettings.toString());
								return;
							}

							final String fcmToken = task.getResult();
							jSettings.put("fcm_token", fcmToken);
							// The comparison has to read the previously stored token, so it runs
							// before SetNotificationsToken replaces it.
							jSettings.put("fcm_token_changed", !fcmToken.equals(Ivory_Java.Instance.UserProfile.GetNotificationsToken()));

							Ivory_Java.Instance.UserProfile.SetNotificationsToken(fcmToken);

							OnSettingsChanged(jSettings.toString());
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Subscribes to a topic named by tagId; the returned task is not observed.
	 */
	private void Notifications_SetTag(@NonNull String tagId)
	{
		FirebaseMessaging.getInstance().subscribeToTopic(tagId);
	}

	// endregion

	// region Profilers Module

	private boolean Profilers_Initialize()
	{
		// Profilers_UpdateCMPFlags has an empty body, so this call changes nothing and the
		// method's effect is registering the mode 2 dispatcher.
		this.Profilers_UpdateCMPFlags();

		Ivory_Java.Instance.Events.SystemAddRemovableListener(SystemEvents.CONSENTS_SdkConsentChanged, new ConsentEventDispatcher(this, 2));

		return true;
	}

	private void Profilers_Disable()
	{
	}

	private void Profilers_UpdateCMPFlags()
	{
	}

	/**
	 * This and the other trace methods ignore their arguments and only log a native warning.
	 */
	private void StartTrace(@NonNull String traceId)
	{
		// Firebase performance has been removed in 4.10.3
		PlatformHelper.Instance.LogWarningNative("Firebase performance has been removed in 4.10.3");
	}

	private void IncrementTraceMetric(@NonNull String traceId, @NonNull String counterId, long incrementValue)
	{
		// Firebase performance has been removed in 4.10.3
		PlatformHelper.Instance.LogWarningNative("Firebase performance has been removed in 4.10.3");
	}

	private void SetTraceAttribute(@NonNull String traceId, @NonNull String attributeId, @NonNull String attributeValue)
	{
		// Firebase performance has been removed in 4.10.3
		PlatformHelper.Instance.LogWarningNative("Firebase performance has been removed in 4.10.3");
	}

	private @Nullable String GetTraceAttribute(@NonNull String traceId, @NonNull String attributeId)
	{
		// Firebase performance has been removed in 4.10.3
		PlatformHelper.Instance.LogWarningNative("Firebase performance has been removed in 4.10.3");
		// Always null, since no trace data is kept.
		return null;
	}

	private void StopTrace(@NonNull String traceId)
	{
		// Firebase performance has been removed in 4.10.3
		PlatformHelper.Instance.LogWarningNative("Firebase performance has been removed in 4.10.3");
	}

	/**
	 * Also records the id as consent id firebase_user_id; requires the field set by
	 * Analytics_Initialize.
	 */
	private void SetUserId(@NonNull String appUserId)
	{
		this._firebaseAnalytics.setUserId(appUserId);
		Ivory_Java.Instance.Consents.SetConsentId("firebase_user_id", appUserId);
	}

	/**
	 * Forwards directly to Analytics; requires Analytics_Initialize to have run first.
	 */
	private void SetUserProperty(@NonNull String propertyId, @NonNull String propertyValue)
	{
		this._firebaseAnalytics.setUserProperty(propertyId, propertyValue);
	}

	// endregion

	// region Remote Configs Module

	private boolean RemoteConfigs_Initialize(String defaultsResourceName)
	{
		final Context context = PlatformHelper.Instance.GetApplication();
		final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

		// With the debug flag set, the minimum fetch interval becomes 0, so each fetch goes to the
		// server instead of reusing a cached result; the settings task is not awaited.
		if (Ivory_Java.Instance.UserProfile.IsDebugFlagActive("firebase_rc_debug_disable_cache", false))
		{
			firebaseRemoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
					.setMinimumFetchIntervalInSeconds(0)
					.build()
			);
		}

		// Looks up the defaults as an XML resource by name; getIdentifier returns 0 when none
		// exists, in which case no in-app defaults are set.
		final int defaultsResourceId = context.getResources().getIdentifier(defaultsResourceName, "xml", context.getPackageName());
		if (defaultsResourceId > 0)
		{
			firebaseRemoteConfig.setDefaultsAsync(defaultsResourceId);
		}

		// Always reports success.
		return true;
	}

	private void RemoteConfigs_Disable()
	{
	}

	/**
	 * Fetching only stores values; the getters see them after ApplyCachedRemoteConfig activates
	 * them.
	 */
	private void DownloadAndCacheRemoteConfig()
	{
		FirebaseRemoteConfig.getInstance().fetch()
				.addOnCompleteListener(new OnCompleteListener<Void>()
				{
					@Override
					public void onComplete(@NonNull Task<Void> task)
					{
						if (task.isSuccessful())
						{
							OnRemoteConfigDownloaded();
						}
						else
						{
							OnRemoteConfigDownloadFailed();
						}
					}
				});
	}

	/**
	 * Activates the last fetched values; the Boolean passed to OnRemoteConfigApplied is the
	 * library's flag for whether fetched values were activated.
	 */
	private void ApplyCachedRemoteConfig()
	{
		FirebaseRemoteConfig.getInstance().activate()
				.addOnCompleteListener(new OnCompleteListener<Boolean>()
				{
					@Override
					public void onComplete(@NonNull Task<Boolean> task)
					{
						if (task.isSuccessful())
						{
							OnRemoteConfigApplied(task.getResult());
						}
						else
						{
							OnRemoteConfigApplyFailed();
						}
					}
				});
	}

	/**
	 * One task covers both steps, so success reports downloaded and then applied, and failure
	 * reports both failures together.
	 */
	private void DownloadAndApplyRemoteConfig()
	{
		FirebaseRemoteConfig.getInstance().fetchAndActivate()
				.addOnCompleteListener(new OnCompleteListener<Boolean>()
				{
					@Override
					public void onComplete(@NonNull Task<Boolean> task)
					{
						if (task.isSuccessful())
						{
							OnRemoteConfigDownloaded();
							OnRemoteConfigApplied(task.getResult());
						}
						else
						{
							OnRemoteConfigDownloadFailed();
							OnRemoteConfigApplyFailed();
						}
					}
				});
	}

	/**
	 * Returns defaultValue when the key's source is static, meaning neither a fetched nor an
	 * in-app default exists, or when conversion throws; an in-app XML default counts as non-static
	 * and is used instead of defaultValue.
	 */
	private boolean GetBooleanValue(@NonNull String keyName, boolean defaultValue)
	{
		final FirebaseRemoteConfigValue rcValue = FirebaseRemoteConfig.getInstance().getValue(keyName);
		if (rcValue.getSource() != FirebaseRemoteConfig.VALUE_SOURCE_STATIC)
		{
			try
			{
				return rcValue.asBoolean();
			}
			catch (IllegalArgumentException e)
			{
				return defaultValue;
			}
		}
		return defaultValue;
	}

	/**
	 * Same rule as GetBooleanValue, converted with asDouble.
	 */
	private double GetDoubleValue(@NonNull String keyName, double defaultValue)
	{
		final FirebaseRemoteConfigValue rcValue = FirebaseRemoteConfig.getInstance().getValue(keyName);
		if (rcValue.getSource() != FirebaseRemoteConfig.VALUE_SOURCE_STATIC)
		{
			try
			{
				return rcValue.asDouble();
			}
			catch (IllegalArgumentException e)
			{
				return defaultValue;
			}
		}
		return defaultValue;
	}

	private long GetLongValue(@NonNull String keyName, long defaultValue)
	{
		final FirebaseRemoteConfigValue rcValue = FirebaseRemoteConfig.getInstance().getValue(keyName);
		if (rcValue.getSource() != FirebaseRemoteConfig.VALUE_SOURCE_STATIC)
		{
			try
			{
				// A fetched "abc" read as GetLongValue(k, 5) makes asLong throw, so 5 is returned.
				return rcValue.asLong();
			}
			catch (IllegalArgumentException e)
			{
				return defaultValue;
			}
		}
		return defaultValue;
	}

	/**
	 * Takes no fallback and does no source check; returns the library's string for the key as it
	 * is.
	 */
	private @NonNull String GetStringValue(@NonNull String keyName)
	{
		return FirebaseRemoteConfig.getInstance().getString(keyName);
	}

	private void RemoteConfigs_RenderDebug()
	{
		if (Ivory_Java.Instance.Debug.ImGuiButton("Force fetch and activate"))
		{
			// An interval of 0 bypasses any cached fetch; on success ApplyCachedRemoteConfig
			// activates and reports to native, and a failed fetch is ignored.
			FirebaseRemoteConfig.getInstance().fetch(0)
					.addOnCompleteListener(new OnCompleteListener<Void>()
					{
						@Override
						public void onComplete(@NonNull Task<Void> task)
						{
							if (task.isSuccessful())
							{
								ApplyCachedRemoteConfig();
							}
						}
					});
		}

		if (Ivory_Java.Instance.Debug.ImGuiCollapsingHeader("Key-Value Pairs"))
		{
			// Lists every key Remote Config knows, with each value read as a string.
			final Map<String, FirebaseRemoteConfigValue> allConfiguredValues = FirebaseRemoteConfig.getInstance().getAll();
			for(Map.Entry<String, FirebaseRemoteConfigValue> entry : allConfiguredValues.entrySet())
			{
				Ivory_Java.Instance.Debug.ImGuiText("Key:" + entry.getKey());
				Ivory_Java.Instance.Debug.ImGuiText("Value:" + entry.getValue().asString());
			}
		}

		boolean disableCache = Ivory_Java.Instance.UserProfile.IsDebugFlagActive("firebase_rc_debug_disable_cache", false);
		// ImGuiCheckbox returns the state after this frame's click, so a difference means the user
		// toggled it, and !disableCache then equals the new state. The fetch interval is set only
		// in RemoteConfigs_Initialize, so the change applies from the next initialization.
		boolean newDisableCache = Ivory_Java.Instance.Debug.ImGuiCheckbox("Do not cache", disableCache);
		if (newDisableCache != disableCache)
		{
			Ivory_Java.Instance.UserProfile.SetDebugFlagActive("firebase_rc_debug_disable_cache", !disableCache);
		}
	}

	// endregion

	// endregion

	// region callbacks

	@SuppressWarnings("unused")
	boolean onAnalyticsConsentChanged(final String id, final String value)
	{
		// java indirect callback
		this.Analytics_UpdateCMPFlags();
		// The id and value are ignored: the update rereads every consent category, so any consent
		// change reapplies all analytics flags. Returns false, which ConsentEventDispatcher passes
		// back unchanged.
		return false;
	}

	@SuppressWarnings("unused")
	boolean onNotificationsConsentChanged(final String id, final String value)
	{
		// java indirect callback
		this.Notifications_UpdateCMPFlags();
		// Rereads Functional consent on any change, whatever the id and value.
		return false;
	}

	@SuppressWarnings("unused")
	boolean onProfilersConsentChanged(final String id, final String value)
	{
		// java indirect callback
		this.Profilers_UpdateCMPFlags();
		// Profilers_UpdateCMPFlags has an empty body, so this returns false without changing
		// anything.
		return false;
	}

	// endregion
}
