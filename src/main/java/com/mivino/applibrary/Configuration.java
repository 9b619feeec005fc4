package com.mivino.applibrary;

import com.mivino.applibrary.util.Version;

/**
 * Process-wide settings. The non-final static fields can change at runtime. For example,
 * SplashActivity sets WAOO_APPLICATION to true at the start of its onCreate, so code that reads
 * the flag before that point sees false.
 */
public class Configuration {

	public enum ErrorState {
		INVALID_MESH_ID, INVALID_TOKEN, FAILED_TOKEN, INVALID_LOGIN, NO_CONNECTED_GW_AP, NO_MANAGABLE_DEVICE, SUCCESS
	};


	/**
	 * Product flags, all false by default. Screens branch on them: AboutActivity hides its terms
	 * and privacy rows when TDC, STRONG or ABB is set, and ApplicationSettingsActivity opens the
	 * waooandroid About screen when WAOO is set.
	 */
	public static boolean WAOO_APPLICATION = false;
	public static boolean INSTALLER_APPLICATION = false;
	public static boolean AMT_INSTALLER_APPLICATION = false;
	public static boolean ABB_APPLICATION = false;
	public static boolean STRONG_APPLICATION = false;
	public static boolean QUICKLINE_APPLICATION = false;
	public static boolean TDC_APPLICATION = false;


	/**
	 * Lower values mean more detail. -5 is the most verbose level on the scale in the trailing
	 * note.
	 */
	public static int AIRLOG_LEVEL_CODE = -5;// trace : -5 -- Debug : -4 --- Info -3 --- warn -2 ---error -1 ---fatal

	public static int DEVICE_NODE_COUNT = 10;

	public static String LATEST_SUPPORTED_JSONRPC_VERSION = "1.4.0";
	public static boolean SHOW_NEW_AP_FOUND_DIALOG = false;
	public static boolean ENABLE_CROSSWALK_PROJECT = true;
	public static boolean FIXED_ORIENTATION = false;

	/**
	 * Debug flag used by logging. Keep this false in release builds
	 * to avoid unnecessary log printing to debug console
	 */
	public static final boolean DEBUG = false;

	/**
	 * Toggle this to true to display debug/logs. Make sure this flag is set to
	 * false when types a release version
	 */
	private static final boolean FORCE_DEBUG = false;

	/**
	 * Password which needs to be used as a default password during a manual
	 * login attempt if the user did not input any password string.
	 */
	public static final String DEFAULT_PASSWORD = "";

	/**
	 * Username which needs to be used as a default username during a manual
	 * login attempt if the user did not input any username string.
	 */
	public static final String DEFAULT_USERNAME = "admin";

	/**
	 * The version of the supported JSON-RPC library
	 */
	public static final Version JSON_RPC_VERSION = new Version("1.0.0");

	/**
	 * Whether compressed response payloads are requested.
	 */
	public static final boolean PUBLISH_COMPRES_STATE = true;

	/**
	 * Shows the default SSID screen to the user after a reset-to-factory has
	 * been done through the app.
	 */
	public static boolean SHOW_DEFAULT_SSID_PAGE = true;

	/**
	 * Toggles display of the recommended health action.
	 */
	public static boolean SHOW_HEALTH_RECOMMENDED_ACTION = true;

	/**
	 * Publishes metrics about image loading (average, min, max metrics) once
	 * image worker is terminated
	 *
	 * NOTE: This code must not be released into public without being turned off
	 * .
	 */
	public static final boolean IMAGE_DEBUG_LOG_CACHE_EVENTS = DEBUG;

	/**
	 * Enables/disables image bitmap reuse on image loads.
	 *
	 * IMPORTANT: This code must not (by default) contain any <code>true</code>
	 * flag into public without being turned off.
	 */
	public static final boolean IMAGE_ENABLE_IMAGE_REUSE = false;
	//
	/*******************************************************************************/
	/** The timeout to be used for connectivity page **/
	/*******************************************************************************/
	public static final long INTERNET_CONNECTIVITY_CHECK_TIME_INTERVAL = 5L;

	/**
	 * Defines the number of workers inside image worker thread
	 */
	public static final int IMAGE_WORKER_THREAD_COUNT = 3;

	/**
	 * Defines the percentage of total system memory to be allocated for in
	 * memory bitmaps (the rest of the memory will be used for display based on
	 * viewport). For example, 0.10f will reserve %10 of total system'ss memory
	 * for this purpose.
	 */
	public static final float IMAGE_IN_MEMORY_CACHE_PERCENT = 0.05f;

	/**
	 * Defines the maximum amount of disk space which will be used for image
	 * cache
	 */
	public static final int IMAGE_DISK_CACHE_MAX_SIZE = 10 * 1024 * 1024;

	/**
	 * Http client byte array pool size
	 */
	public static final int CLIENT_BYTE_ARRAY_POOL_SIZE = 1024 * 1024;

	/**
	 * Enables pretty printing JSON when printing to log.v
	 */
	public static final boolean CLIENT_DEBUG_JSON_PRETTY_PRINT = DEBUG;

	/**
	 * Activation URL
	 */
	public static final String ACTIVATION_URL = "https://mobileapp.vendor.example/api/";

	/**
	 * Registration URL
	 */
	public static final String REGISTRATION_URL = "https://companionapp.vendor.example";

	/**
	 * Log upload URL. FileUploadAsyncTask posts each log file to this URL + upload id + "/" +
	 * file name. Not final, so that it can be pointed at another server.
	 */
	public static String LOG_UPLOAD_URL = "https://mobileapp.vendor.example/api/logs/";


	/**
	 * License policy URL for Denmark
	 */
	public static final String LICENSE_DA = "http://www.vendor-tr.example/products/wi-fi-app/android/v1/licenses-da.pdf";

	/**
	 * License policy URL
	 */
	public static final String LICENSE_EN = "http://www.vendor-tr.example/products/wi-fi-app/android/v1/licenses-en.pdf";

	/**
	 * Updater url which contains branches for dicovering new versions.
	 */
	public static final String UPDATER_URL = "https://apps.vendor.example/updates.json";


	public static boolean WORKING_WITH_CONNECTED_AP_TO_GW = true;

	public static int TIMEOUT_SECOND = 4;
	public static final int RETRY_TIMEOUT = 2;
	public static final int MAX_RETRY_COUNT = 2;
	public static int TIMEOUT_COUNTER_LIMIT = 2;
	public static int UPNP_SEARCH_TIMER_INTERVAL = 30;
	/**
	 * Computed once at class initialization from the field above (30 / 2 = 15). Reassigning
	 * UPNP_SEARCH_TIMER_INTERVAL later does not update this value.
	 */
	public static int UPNP_SEARCH_TIMER_INTERVAL_EARLY = UPNP_SEARCH_TIMER_INTERVAL / 2;


	public static int APSTATS_OPERATION_TIMER_INTERVAL = 4;
	public static int APUPDATE_OPERATION_TIMER_INTERVAL = 5;
	public static int APFRIENDLYNAME_OPERATION_TIMER_INTERVAL = 5;

	public static int REMOVE_CLIENT_DEVICES_TIMER_INTERVAL = 3;
	public static int REMOVE_CLIENT_DEVICES_TIMER_INTERVAL_COUNT = -9;

	/**
	 * These error codes are plain mutable ints, not compile-time constants, so they cannot be used
	 * as switch case labels. Make them final first if a switch on them is needed.
	 */
	public static int ERROR_INVALID_JSON = 50003;
	public static int ERROR_HTTP_CONNECTION = 50001;

	//GET peristance error codes
	public static int ERROR_INVALID_MESH_ID = 50011;
	public static int ERROR_AP_MANAGABLE    = 50012;
	public static int ERROR_MISSING_TARGET_IP = 50004;

	public static int ERROR_PARAMETER_MISSING = 50007;
	public static int ERROR_AP_OR_CLIENT_NOT_FOUND = 50008;

	public static int TOKEN_FAILED 		= 10010;
	public static int LOGIN_FAILED 		= 10009;
	/**
	 * SUCCESS is 0, the only non-positive code in this group, so it can be told apart from every
	 * error code listed here.
	 */
	public static int SUCCESS = 0;

	public static int HTTP_NOT_FOUND_EXCEPTION_CODE = 404;

	public static final int FRIENDLY_INFO_TIME_INTERVAL = 5;

	public static final int TOPOLOGY_TIME_INTERVAL = 5;


	/*******************************************************************************/
	/** Priviliged permission codes afer android 6.0 **/
	/*******************************************************************************/
	/**
	 * For a COARSE LOCATION PERMISSION
	 */
	public static final int PERMISSION_REQUEST_COARSE_LOCATION = 1000;

	/** ***************************************************************************
	 * Web links
	 */
	public static final String CAPTIVE_PORTAL = "http://captive.vendor.example";
	public static final String HOME_PAGE = "http://www.vendor.example";
	public static final String TERMS_OF_SERVICE_URL_EN = "http://www.vendor.example/products/terms-policy-en.pdf";
	public static final String TERMS_OF_SERVICE_URL_ES = "http://www.vendor.example/products/terms-policy-es.pdf";
	public static final String TERMS_OF_SERVICE_URL_DE = "http://www.vendor.example/products/terms-policy-de.pdf";

	/**
	 * Unlike the terms URLs above, the privacy policy URLs are not final and can be reassigned.
	 * AboutActivity reads them when a row is clicked, so a change takes effect on the next click.
	 */
	public static String PRIVACY_POLICY_URL_EN = "http://www.vendor.example/products/data-privacy-en.pdf";
	public static String PRIVACY_POLICY_URL_ES = "http://www.vendor.example/products/data-privacy-es.pdf";
	public static String PRIVACY_POLICY_URL_DE = "http://www.vendor.example/products/data-privacy-de.pdf";

	public static final String SUPPORTED_DEVICE_LIST = "http://www.vendor.example/mobileapp/support";

	/** ********************************************************************************* */
	/**
	 * Remote access lookup results.
	 */
	public static final int REMOTE_URL_LOOKUP_INSTALLER_WITH_REMOTE_URL = 100;
	/**
	 * Remote access lookup result codes. The values are distinct, so a single int can report
	 * exactly one outcome.
	 */
	public static final int REMOTE_URL_LOOKUP_INSTALLER_WITHOUT_REMOTE_URL = 101;
	public static final int REMOTE_URL_LOOKUP_UNDEFINED_INSTALLER = 102;
	public static final int REMOTE_URL_LOOKUP_STANDART_USER = 103;
	public static final int REMOTE_URL_LOOKUP_UNKNOWN = 901;

	public static int THREAD_POOL_SIZE = 5;

	/////////////////////ANALYTICS - GOOGLE ANALYTICS field(s) //////////////////////////////

	/**
	 *  Set dry run to true (normally in development mode)
	 *  The hits will be generated but not sent to the Google Analytics
	 */
	public static final boolean ANALYTICKS_GA_DRY_RUN             = false;

	/**
	 * Forces the Google Analytics traffic to be sent to the production
	 * environment even when the {@link #DEBUG} flag is <code>true</code>.
	 */
	public static final boolean ANALYTICKS_GA_FORCE_NO_DRY_RUN    = false;
	public static final boolean ANALYTICKS_GA_FORCE_STOP          = false;
}
