/*
 * Connects a Unity game to Google Play Games sign-in and achievements, in-app billing through an
 * IabHelper, GCM push registration, local notifications and a full-screen video overlay. onCreate
 * stores the instance in a static field, and every static entry point called from game script
 * reads it, so none may run before onCreate. Billing results are not returned: the listeners write
 * mRequestCode, mBillingState, mPurchase and mSignature, and the game polls them through the Get*
 * methods. onActivityResult sends each returning activity by request code to the billing helper,
 * the Play Services check, or the sign-in and achievement handling. The sign-in flag, the push
 * flag and the registration id share one SharedPreferences file named after the class.
 */
package com.valvirio;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.util.Billing;
import com.example.util.IabHelper;
import com.example.util.IabResult;
import com.example.util.Inventory;
import com.example.util.MutedVideoView;
import com.example.util.Purchase;
import com.example.util.debug;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.unity3d.player.UnityPlayerNativeActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeActivity extends UnityPlayerNativeActivity
	implements GoogleApiClient.ConnectionCallbacks,
	GoogleApiClient.OnConnectionFailedListener {

    /**
     * These request codes must stay distinct from 10001, the code StartPurchase passes to the
     * purchase flow and onActivityResult checks for billing.
     */
    final static int REQUEST_GOOGLE_PLAY_SERVICES = 9000;
    final static int RC_SIGN_IN = 9001;
    final static int RC_SHOW_ACHIEVE = 9002;
    /**
     * Assigned in onCreate and dereferenced without a check by most static entry points.
     */
    private static NativeActivity gThisActivity;    
	
	private GoogleApiClient mGoogleApiClient = null;
	/**
	 * True while a sign-in resolution screen is open; onConnectionFailed ignores further failures
	 * until onActivityResult or SingIn clears it.
	 */
	private boolean mResolvingConnectionFailure = false;
    /**
     * Allows one automatic resolution attempt for the first connection failure after launch.
     */
    private boolean mAutoStartSignInFlow = true;
    /**
     * Set by SingIn so that a failure after a user-requested connect still opens the resolution
     * flow.
     */
    private boolean mIsPushSignInButton = false;
    
    /**
     * -1 means a purchase is pending (set by StartPurchase); otherwise it holds the purchase
     * response code, or 1 when StartPurchase refuses because helper setup failed.
     */
    private int mRequestCode = -1;    
    private String mPurchase  = "";
    private String mSignature = "";
    /**
     * Holds one of the Billing constants; the game polls it through GetBillingCode to follow a
     * purchase or consume.
     */
    private int mBillingState = Billing.NONE;
    /**
     * Written by the setup listener in CreateHelper; true makes StartPurchase report failure at
     * once.
     */
    private boolean mHelperError = false;
    
    // Google Cloude Messaging インスタンス
	private GoogleCloudMessaging mGcm;
    // 登録されているID
    private String mRegid;
    // アプリのバージョン
    static final String KEY_APP_VERSION = "appVersion";
    // デバイストークン(Registration ID)
    static final String KEY_REG_ID = "registration_id";      

	private IabHelper mHelper;    
    
    // ローカル通知
    LocalNotification m_ln;
    
    /**
     * Remembered by StartPurchase so Counme and CounmeAsync can look up the purchase token for the
     * same product.
     */
    private String mProductId = "";  
    
    /**
     * The inventory query started after helper setup only logs its result; the null check covers a
     * helper disposed before the async query returns.
     */
    private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        	
        	debug.log("onQueryInventoryFinished");
        	
            if (mHelper == null) return;

            if (result.isFailure()) {
            	debug.logError("error.onQueryInventoryFinished:" + result.getResponse());
                return;
            }
            
            debug.log(mHelper.getReceiptData(NativeActivity.gThisActivity.getPackageName()).toString());
            debug.log("reuslt.onQueryInventoryFinished");
        }
    };    

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
	    public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
	    {
	    	debug.log("OnIabPurchaseFinishedListener :" + result.getResponse());
	    	// State and code are written before the failure check, so the poller sees the response
	    	// even on failure.
	    	mBillingState = Billing.LISTENER_PURCHASE;
	    	mRequestCode = result.getResponse();
	    	
	    	if (result.isFailure()) {
	    		
	    		mBillingState = Billing.NONE;
		    	
		    	//	これらの応答は１扱いにします。
		    	if (mRequestCode == IabResult.IABHELPER_USER_CANCELLED ||
		    		mRequestCode == IabResult.IABHELPER_BAD_RESPONSE)
		    	{
	                mRequestCode = 1;
		    	}
	        	
	    		// エラー報告
	    		debug.logError("error." + result.getResponse());
	    		switch(result.getResponse())
	    		{
	    			case 1:
	    			case 3:
	    			case 4:
	    			case 5:
	    			case 6:
	    			case 7:
	    			case 8:
	    				break;

	    			default:
	    				mRequestCode = 1;
	    				break;
	    		}
	    		// On failure mBillingState is NONE and mPurchase and mSignature keep their
	    		// previous values.
	    		return;
	    	}
	    	
	    	// Logs the previous purchase data before the lines below overwrite it.
	    	debug.log("OnIabPurchaseFinishedListener:" + gThisActivity.mRequestCode);
	    	debug.log(gThisActivity.mPurchase);
	    	debug.log(gThisActivity.mSignature);
	    	
	    	// On success the state stays LISTENER_PURCHASE, and GetPurchase and GetSignature
	    	// return this purchase.
	    	gThisActivity.mPurchase  = purchase.getOriginalJson();
	    	gThisActivity.mSignature = purchase.getSignature();

	    	if (!verifyDeveloperPayload(purchase)) {
	            return;
	        }
	    }
	};
	
    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {

        	// Written first as failed and raised to success below, so after the callback the state
        	// is one of these two.
        	gThisActivity.mBillingState = Billing.LISTENER_CONSUME_FAILED;
            if (result.isSuccess()) {
            	mBillingState = Billing.LISTENER_CONSUME_SUCCESS;
            	debug.log("onConsumeFinished" + purchase.toString());
            	// A successful consume replaces the stored purchase data with the consumed
            	// purchase.
            	mPurchase  = purchase.getOriginalJson();
            	mSignature = purchase.getSignature();
            }
            else {
            	debug.logError("error.onConsumeFinished");
            }

        }
    };	

    MutedVideoView mVideoview;
    RelativeLayout mVideoLayout;
    RelativeLayout.LayoutParams mVideoLayoutParams;
    
    /**
     * mMediaPlaying is true from the moment RunVideo shows the view until the posted stop reset;
     * mMediaStop is true while that reset is queued, which blocks a second stop.
     */
    private boolean mMediaPlaying = false;
    private boolean mMediaStop = false;
    private int mMediaPlayPosition = 0;
    private String mFileName = "";
    
    /**
     * Handler() binds to the looper of the thread that constructs the activity, the main thread;
     * StopVideo posts its view changes through it.
     */
    Handler mHandler = new Handler();
    	
    Handler mHandler2 = new Handler();

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	final String tag = "libSqexKenja";
    	String ver = "v1.0.3a";
    	
    	String log = "";
    	
    	log += tag + "         : " + ver + "\n";
    	log += "android.gms          : 9.4.+\n";
    	log += "support-v4           : 24.2.+";
    	
    	Log.d(tag, log);
    	
		debug.log("onCreate");
		// Must be assigned before setupGoogleServices, because getRegistrationId calls the static
		// getVersionCode, which reads this field.
		gThisActivity = this;
		if (gThisActivity == null) {
			debug.logError("This Null");
		}		
		
    	// GooglePlayServices が使用できる場合のみ初期化します。
    	if (checkGooglePlayServices()) {
    		// When Play Services is missing, mGoogleApiClient stays null here, and setup is
    		// retried from onActivityResult if the user resolves the error.
    		setupGoogleServices();
    	}
    	
	    //
	    // 動画レイアウトを作成します。
	    //
		mVideoLayoutParams = new RelativeLayout.LayoutParams(
		    	    RelativeLayout.LayoutParams.MATCH_PARENT,
		    	    RelativeLayout.LayoutParams.MATCH_PARENT);
		mVideoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		mVideoLayout = new RelativeLayout(getApplicationContext());
		addContentView(mVideoLayout,mVideoLayoutParams);		

    	mVideoview = new MutedVideoView(this);
    	mVideoview.setLayoutParams(mVideoLayoutParams);
    	mVideoLayout.addView(mVideoview);
    	mVideoview.setVisibility(View.GONE);   	

    }
    
   
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	debug.log("onDestroy");
    	
        if (mHelper != null) {
        	mHelper.dispose();
        	mHelper = null;
        }
        if (mGoogleApiClient != null) {
        	mGoogleApiClient.disconnect();
        }
        
    }    
    
    @Override
    protected void onPause() {
    	super.onPause();
    	debug.log("onPause");
    	
    	// Stops any playing video when the activity leaves the foreground; StopVideo does nothing
    	// if nothing is playing.
    	MediaStop();
    }    
    
    @Override
    protected void onResume()
    {
    	super.onResume();
    	debug.log("onResume");
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		debug.log("onActivityResult:" + requestCode + ":" + resultCode);
		
		//	課金Activity?
		// Pass on the activity result to the helper for handling
		if (requestCode == 10001 && mHelper != null
				&& !mHelper.handleActivityResult(requestCode, resultCode, data))
        {
	        // not handled by the helper
	        debug.logError("onActivityResult: handle ");
        }
		
		//	GooglePlayServices?
    	else if (requestCode == REQUEST_GOOGLE_PLAY_SERVICES && resultCode != RESULT_OK) {
        	// The Play Services error dialog ended without success, so the activity closes;
        	// RESULT_OK retries setup below.
        	finish();
        }		
		else if (requestCode == REQUEST_GOOGLE_PLAY_SERVICES) {
			setupGoogleServices();
		}
		
		else {
	    	debug.log("onActivityResult:RC_SIGN_IN");
			
			if (requestCode == RC_SIGN_IN) {
	            mResolvingConnectionFailure = false;
	            mIsPushSignInButton = false;
				
				if (resultCode == RESULT_OK) {
	                mGoogleApiClient.connect();
				} else {
					// Resource ids are looked up by name at run time; getIdentifier returns 0 when
					// a string is absent.
					int signin_failure = getResources().getIdentifier("signin_failure","string",getPackageName());
		            int signin_other_error = getResources().getIdentifier("signin_other_error","string",getPackageName());
	                // A cancelled or failed sign-in turns off auto sign-in, so the next launch
	                // does not connect until the user signs in again.
	                setAutoSignIn(false);
					BaseGameUtils.showActivityResultError(this, requestCode, resultCode, signin_failure, signin_other_error);
			    }
			}
			else if (requestCode == RC_SHOW_ACHIEVE){
				// The achievements screen reports a sign-out this way; auto sign-in is turned off
				// and the client disconnected to match.
				if (resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
					// User asked to sign-out:
					setAutoSignIn(false);
					NativeActivity.gThisActivity.mGoogleApiClient.disconnect();
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
    
    //------------------------------------------
    //	課金関係
    //------------------------------------------
    boolean verifyDeveloperPayload(Purchase p) {
        debug.log(p.getDeveloperPayload().toString());
        
        return true;
    }    
    
	/////////////////////////////////////////////////////////////////////////////////////////
    //初期化関連    
	/////////////////////////////////////////////////////////////////////////////////////////    

    
    ////////////////////////////////////////
    // Google Play サービスチェック        //
    ////////////////////////////////////////    
    private boolean checkGooglePlayServices() {
    	debug.log("checkGooglePlayServices");
    	
    	boolean check = true;
    	
    	GoogleApiAvailability api = GoogleApiAvailability.getInstance();
    	int result = api.isGooglePlayServicesAvailable(this);
    	if (result != ConnectionResult.SUCCESS)
    	{
    		if (api.isUserResolvableError(result)) {
    			api.getErrorDialog(this, result, REQUEST_GOOGLE_PLAY_SERVICES,
    				new DialogInterface.OnCancelListener() {
    					@Override
    					public void onCancel(DialogInterface dialog) {
    						finish();
    					}
    				}
    			).show();
    		} else {
    			finish();
    		}
    		check = false;
    	}

    	return check;
    }    
    
    ////////////////////////////////////////
    // VersionCode 取得        //
    ////////////////////////////////////////      
    public static int getVersionCode() {
        PackageManager  pm = gThisActivity.getPackageManager();
        int             versionCode = 0;

        try {
            PackageInfo packageInfo =  pm.getPackageInfo(gThisActivity.getPackageName(), 0);
            versionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    ////////////////////////////////////////
    // Google Playサービス               //
    ////////////////////////////////////////      
    private void setupGoogleServices()
    {
    	debug.log("S.setupGoogleServices");
    	
        // 登録IDが保存されていなければ登録を行います。
        mGcm = GoogleCloudMessaging.getInstance(this);
        mRegid = getRegistrationId();
        debug.log("mRegid:" + mRegid);
        if (mRegid.isEmpty()) {
            registerInBackground();
        }     	
        	
        // Create the Google Api Client with access to Games
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .build();        	
    	
        SharedPreferences settings = getSharedPreferences(NativeActivity.class.getSimpleName(), Context.MODE_PRIVATE);
        if (settings.getBoolean("autoSignIn", true)) {
            debug.log("connect");
            mGoogleApiClient.connect();
        }

    	debug.log("E.setupGoogleServices");
    }

    /**
     * commit writes synchronously, so the value is stored before the method returns.
     */
    static void setAutoSignIn(boolean enable) {
        SharedPreferences settings =
                NativeActivity.gThisActivity.getSharedPreferences(NativeActivity.class.getSimpleName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("autoSignIn", enable);
        editor.commit();
    }    
    
    @Override
    public void onConnected(Bundle bundle) {
        debug.log("onConnected");

        // A successful connection turns auto sign-in back on for the next launch.
        setAutoSignIn(true);
    }

    @Override
    public void onConnectionSuspended(int i) {
        debug.log("onConnectionSuspended");
        // Reconnects immediately after a suspension.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    	debug.logError("onConnectionFailed" + connectionResult.getErrorCode() + ":" + connectionResult.getErrorMessage());
    	
    	int signin_other_error = getResources().getIdentifier("signin_other_error","string",getPackageName());

    	// Only the first automatic failure, or a failure after SingIn, opens a resolution. Both
    	// flags are cleared before the attempt, and mResolvingConnectionFailure takes its result,
    	// so later failures are ignored until it is cleared.
    	if (mResolvingConnectionFailure) {
            debug.logError("Connection Failure");
			return;
        } else if (mAutoStartSignInFlow || mIsPushSignInButton) {
        	    	
            mAutoStartSignInFlow = false;
            mIsPushSignInButton = false;
            
            mResolvingConnectionFailure = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(signin_other_error));
		}    	
    }
    
    ////////////////////////////////////////
    // シングイン                    //
    ////////////////////////////////////////          
    public static void SingIn()
    {
    	debug.log("call sing-in");
    	
		// Without Play services there is no client to sign in with.
		if (gThisActivity != null && gThisActivity.mGoogleApiClient != null) {
			
			if (!IsOKAchievement()) {
				debug.log("Sing-In");
				gThisActivity.mIsPushSignInButton = true;
	            gThisActivity.mResolvingConnectionFailure = false;
				gThisActivity.mGoogleApiClient.connect();
			} else {
				debug.log("Sing-Out");

				setAutoSignIn(false);
				Games.signOut(gThisActivity.mGoogleApiClient);				
				gThisActivity.mGoogleApiClient.disconnect();
			}
		}
    }
       
    /**
     * Unlocks only while the client is connected; exceptions are logged, not thrown back to the
     * caller.
     */
    public static void UnlockAchievement(final String achievementId) {
    	
    	try {
    	
	    	if (gThisActivity != null) {
	    		
	    		debug.log("UnlockAchievement");
	    		
	    		if (IsOKAchievement())
	    		{
	    			Games.Achievements.unlock(gThisActivity.mGoogleApiClient, achievementId);
	    			debug.log("UnlockAchievement:" + achievementId);
	    		}
	    	}		    		
    	}catch(Exception e)
    	{
    		debug.logError(e.toString());
    	}
    }  
    
    public static void ShowAchievements() {
    	
    	try {
    	
	    	if (gThisActivity != null && IsOKAchievement()) {
	    		
	    		debug.log("ShowAchievemnts");

	    		// The result arrives in onActivityResult under RC_SHOW_ACHIEVE.
	    		gThisActivity.startActivityForResult(Games.Achievements.getAchievementsIntent(gThisActivity.mGoogleApiClient), RC_SHOW_ACHIEVE);
	    	}		    		
    	}catch(Exception e)
    	{
    		debug.logError(e.toString());
    	}
    }    
    
    /**
     * False when there is no activity or no client, e.g. when Play Services was unavailable at
     * launch.
     */
    public static boolean IsOKAchievement() {
    	
    	boolean check = false;
    	
    	if (gThisActivity != null && gThisActivity.mGoogleApiClient != null) {
    		check = gThisActivity.mGoogleApiClient.isConnected();
    	}
    	
    	return check;
    }        
    
    //----------------------------------------------
    //	課金関係
    //----------------------------------------------
    public static int GetRequestCode()
    {
    	// These getters return whatever the billing listeners or StartPurchase last wrote; the
    	// game polls them.
    	return gThisActivity.mRequestCode; 
    }
    
    public static String GetPurchase()
    {
    	return gThisActivity.mPurchase;
    }
    
    public static String GetSignature()
    {
    	return gThisActivity.mSignature;
    }

    public static int GetBillingCode()
    {
    	return gThisActivity.mBillingState;
    }    
    
    /**
     * Parses the stored purchase JSON; it returns "" when the text is not JSON or has no
     * productId, including the initial "".
     */
    public static String GetPurchaseProductId()
    {
    	String productId = "";
    	
        try {
            JSONObject o = new JSONObject(gThisActivity.mPurchase);
            productId = o.getString("productId");
        }
        catch (JSONException e) {
        }
        
    	return productId;
    }
    
    /////////////////////////////////////////////////////////////////////////////////////////
    //  課金関係    
    /////////////////////////////////////////////////////////////////////////////////////////    
    public static void CreateHelper(String key)
    {
    	// Each call replaces the helper. Setup runs asynchronously, resets mHelperError, and on
    	// success queries inventory through mGotInventoryListener.
    	debug.log("CreateHelper:" + key);
    	
    	/////////////////////////////////////////////
    	// 既にHelperが生成されている場合は解除する//
    	////////////////////////////////////////////
    	
    	DisposeHelper();
    	
    	/////////////////////////////////////////////
    	// Helperを生成してセットアップまで行う
    	/////////////////////////////////////////////
    	gThisActivity.mHelper = new IabHelper(gThisActivity, key);
    	
    	gThisActivity.mHelper.enableDebugLogging(false);
    	
    	gThisActivity.mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {

            	gThisActivity.mHelperError = false;

            	//-------------------------------------------------
            	// セットアップに失敗した場合は何もしない
            	//-------------------------------------------------            	
            	if (result.isFailure()) {
            		gThisActivity.mHelperError = true;
            		debug.logError("error.IabHelper");
                    return;
                }
            	
            	debug.log("Set up. IabHelper");

            	//---------------------------------------------------
            	// 製品情報のみ取得
            	//---------------------------------------------------
            	gThisActivity.mHelper
					.queryInventoryAsync(gThisActivity.mGotInventoryListener);
            }
        });    	
    }

    /**
     * Safe to call with no helper; the field is cleared in both cases.
     */
    public static void DisposeHelper()
    {
    	if (gThisActivity.mHelper != null) {
    		gThisActivity.mHelper.dispose();
        }
    	gThisActivity.mHelper = null;    	
    }   
        
    public static void StartPurchase(String productId)
    {
    	// Setup failed, so the purchase is refused with code 1 and no flow is launched.
    	if ( gThisActivity.mHelperError ){
    		gThisActivity.mRequestCode = 1;
    		return;
    	}
    	
    	gThisActivity.mProductId = productId;
    	
    	// Sets the pending markers before launching, so the poller sees REQUEST_PURCHASE and -1
    	// until the purchase listener runs.
    	gThisActivity.mBillingState = Billing.REQUEST_PURCHASE;
    	gThisActivity.mRequestCode = -1;    	
    	debug.log("startPurchase :" + productId);
    	
        gThisActivity.mHelper.launchPurchaseFlow(gThisActivity, productId, 10001, 
        	gThisActivity.mPurchaseFinishedListener);    	
    }
    
    /**
     * Consumes the purchase for the product of the last StartPurchase; with no token the consume
     * listener never runs and mBillingState is unchanged.
     */
    public void Counme()
    {
    	debug.log("Counme");
    	
    	String token = mHelper.getPurchaseTokens(getPackageName(),gThisActivity.mProductId);
    	if (token != null)
    	{
    		mHelper.consume(getPackageName(),token,mConsumeFinishedListener);
    	}
    	
    	debug.log("E.Counme");
    }
    
    /**
     * Static form of Counme for script callers, using the same product id and listener.
     */
    public static void CounmeAsync()
    {
    	debug.log("CounmeAsync:" + gThisActivity.mProductId);
    	
    	String token = gThisActivity.mHelper.getPurchaseTokens(gThisActivity.getPackageName(),gThisActivity.mProductId);
    	if (token != null)
    	{
    		gThisActivity.mHelper.consume(gThisActivity.getPackageName(),token,gThisActivity.mConsumeFinishedListener);
    	}    	
    }
    
    /**
     * Loads restore data and reads the receipt array, index 0 being the purchase JSON and index 1
     * the signature. Returns true only when both are non-empty; a null or empty array gives false.
     */
    public static boolean AlreadyOwnedInfo()
    {
    	boolean value = true;
    	
    	debug.log("already_owned_info");
    	
    	gThisActivity.mHelper.getRestoreData(gThisActivity.getPackageName());
    	
    	String[] info = gThisActivity.mHelper.getReceiptData(gThisActivity.getPackageName());
    	
    	if (info != null && info.length > 0) {
    		
    		debug.log("length." + info.length);
    		
    		gThisActivity.mPurchase = info[0];
    		gThisActivity.mSignature = info[1];
    		
    		debug.log("purchase :" + gThisActivity.mPurchase);
    		debug.log("signature:" + gThisActivity.mSignature);
    		
        	if ( gThisActivity.mPurchase.isEmpty() || gThisActivity.mSignature.isEmpty() )  {
        		value = false;
        	}   		
    	}else
    	{
    		value = false;
    	}    	

    	return value;
    }
    
    /**
     * Stores the first receipt's purchase and signature, then consumes all owned purchases.
     */
    void restore()
    {
    	debug.log("restore");
    	
    	mHelper.getRestoreData(getPackageName());
    	
    	String[] info = mHelper.getReceiptData(getPackageName());
    	
    	if (info != null) {
    		mPurchase = info[0];
    		mSignature = info[1];
    		
    		debug.log("purchase :" + mPurchase);
    		debug.log("signature:" + mSignature);    	
    		
    		mHelper.consumeAll(getPackageName());
    	}
    }
    
//////////////////////////////// 価格取得関係 //////////////////////////////////////////////    
    public static void CreateSkuValueList(String skusString)
    {
    	debug.log("CreateSkuValueList");
    	
    	// Splits on commas without trimming, e.g. "a,b" gives ["a","b"] but "a, b" gives ["a","
    	// b"].
    	String[] skus = skusString.split(",");
    	gThisActivity.mHelper.CreateSkuValueList(skus,gThisActivity.getPackageName());
    }
    
    /**
     * These lookups read the values that CreateSkuValueList loaded.
     */
    public static String GetSkuValue(String key)
    {
    	return gThisActivity.mHelper.GetSkuItemValue(key);
    }   
    
    public static String GetPriceCurrencyCode(String key)
    {
    	return gThisActivity.mHelper.GetPriceCurrencyCode(key);
    }   
    
    //	Google Cloud Messaging でのプッシュのON/OFFを保存する。
    public static void sqexEnablePushNotification(boolean flag)
    {
    	SharedPreferences settings = 
                gThisActivity.getSharedPreferences(NativeActivity.class.getSimpleName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("enablePush", flag);
        editor.commit();
    }
    
    //	Google Cloud Messaging でのデバイストークンを取得する。
    public static String sqexGetDeviceToken()
    {
    	return gThisActivity.mRegid;
    }    
    
    
    // 保存されている登録IDとアプリバージョンを消去する。
    public static void sqexRegistrationIdCashClear()
    {    	
		SharedPreferences settings = 
                gThisActivity.getSharedPreferences(NativeActivity.class.getSimpleName(), Context.MODE_PRIVATE);
		settings.edit()
			.remove(KEY_REG_ID)
			.remove(KEY_APP_VERSION)
			.commit();    
    }
	
	// 登録されているIDを取得します。
	private String getRegistrationId() {
		// デバイストークンを取得します。空の場合は空白にします。
		SharedPreferences settings = getSharedPreferences(
				NativeActivity.class.getSimpleName(),
				Context.MODE_PRIVATE);
		String registeredId = settings.getString(KEY_REG_ID, "");
		if (registeredId.isEmpty()) {
			return "";
		}
		// アプリベージョンを取得します。過去のアプリバージョンであれば、
		// 再登録を行います。
		int registeredVersion = settings.getInt(KEY_APP_VERSION, Integer.MIN_VALUE);
		if (registeredVersion != getVersionCode()) {
			return "";
		}
	    return registeredId;		
	}	
		
	// デバイストークンを保存します。
	private void storeRegistrationId(String regId) {
		SharedPreferences settings = getSharedPreferences(
				NativeActivity.class.getSimpleName(), 
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(KEY_REG_ID, regId);
		editor.putInt(KEY_APP_VERSION, getVersionCode());
		editor.commit();    	
    }	
	
	// Google Play Serviceにデバイストークンを登録します。
	// (非同期)
	private void registerInBackground() {
		
		//	'AdnroidManifest.xml'に登録されているprojectNumberを取得。
		ApplicationInfo applicationInfo =null;
		try {
		    applicationInfo = 
		    	getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
		}
		final String sender_id = applicationInfo.metaData.getString("projectNumber", "");
		debug.log("Sender Id:" + sender_id);
		
		final Context activity = this;
		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {

			@Override
			protected String doInBackground(Object... params) {
				
				// Until registration finishes, sqexGetDeviceToken returns "".
				mRegid = "";
				
				try {
					if(mGcm == null){
						mGcm = GoogleCloudMessaging.getInstance(activity);
					}
					mRegid = mGcm.register(sender_id);
					storeRegistrationId(mRegid);
				} catch (IOException ex) {
					return ex.toString();
				}
				return mRegid;
			}
		};
		task.execute(null, null, null);
	}
   
    public static void sqexLocalNotificationSend(String message,
    		long unixtime,int primary_key)
    {
    	sqexLocalNotificationSend(message,unixtime,primary_key,null);
    }    
    
    /**
     * The LocalNotification instance is created on first use and reused for later sends and
     * clears.
     */
    public static void sqexLocalNotificationSend(String message,
    		long unixtime,int primary_key,String big_picture_style)
    {
    	if (gThisActivity.m_ln == null) {
    		gThisActivity.m_ln = new LocalNotification();
    	}
    
    	gThisActivity.m_ln.Send(gThisActivity,message,unixtime,primary_key,big_picture_style);
    }
    
    public static void sqexLocalNotificationClear(int primary_key)
    {
    	if (gThisActivity.m_ln == null) {
    		gThisActivity.m_ln = new LocalNotification();
    	}    	
    	
    	gThisActivity.m_ln.Clear(gThisActivity,primary_key);
    }
    
    /**
     * The file name is stored first because RunVideo looks it up as a raw resource by that name.
     */
    public static void MediaPlay(String fileName)
    {
    	gThisActivity.mFileName = fileName;
    	gThisActivity.RunVideo();
    }
    
    public static boolean IsMediaPlay()
    {
    	return gThisActivity.mMediaPlaying;
    }
    
    public static void MediaStop()
    {
    	gThisActivity.StopVideo();
    }
    
    /**
     * Acts only while playing and with no stop pending. It stops playback and detaches the
     * listeners at once, then a thread posts the view reset to the main thread, and that reset
     * clears both flags.
     */
    public void StopVideo()
    {
		if (mMediaPlaying && !mMediaStop)
		{
			debug.log("MediaStop:call");
			
			try{
				mVideoview.stopPlayback();

	            // Detaching the listeners keeps a late completion or error callback from calling
	            // StopVideo again.
	            mVideoview.setOnPreparedListener(null);
	            mVideoview.setOnCompletionListener(null);
	            mVideoview.setOnErrorListener(null);	        	           
	            
	            Thread thread = new Thread(new Runnable(){
	    			@Override
	    			public void run() {
	    	                    
	    				//	メインスレッドで呼ばないとエラーが発生する。
	    				mHandler.post(new Runnable(){

	    					@Override
	    					public void run() {
	    						
	    						debug.log("MediaStop");
	    						
	    						mVideoview.seekTo(0);
	    						mVideoview.setZOrderOnTop(false);
	    						mVideoview.setVisibility(View.GONE);
	    						
	    						mMediaPlaying = false;
	    						mMediaStop = false;
	    			        }    					
	    				});
	    			}
	    		});
	            
	            // Set before the thread starts, as its posted reset clears it.
	            mMediaStop = true;
	            thread.start();
			}catch(Exception e)
	        {
				debug.logError(e.toString());
				// Cleared so a later StopVideo can try again after a failure.
				mMediaStop = false;	
	        }		
		}
    }   
        
    /**
     * StopVideo's reset is posted, so if a video is already playing, mMediaPlaying is still true
     * at the check below and this call only stops the old video without starting the new one.
     */
    public void RunVideo()
    {
    	StopVideo();
    	
		if (!mMediaPlaying) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						// The name is looked up in res/raw; a missing resource gives id 0, and the
						// path then ends in /0.
						int movie_id = getResources().getIdentifier(mFileName,
				        "raw",getPackageName());
						
						debug.log("movie_id:" + mFileName + ":" + movie_id);
						
						String filePath = "android.resource://" + getPackageName() + "/" + movie_id;
						
						debug.log("filePath:" + filePath);
										
						// Set on the UI thread, so when MediaPlay is called from another thread
						// IsMediaPlay can read false until this runnable runs.
						mMediaPlaying = true;
						// Places the video surface above the Unity surface while it is visible.
						mVideoview.setZOrderOnTop(true);
						mVideoview.setVisibility(View.VISIBLE);
						mVideoview.setVideoPath(filePath);
						mVideoview.seekTo(0);
						// Playback starts only once the media is prepared.
						mVideoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                            	debug.log("VideoView onPrepared");
                            	mVideoview.start();
                            }
                        });            			
            			
						// Both completion and error end in StopVideo, which hides the view and
						// resets the flags.
						mVideoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                              @Override
                              public void onCompletion(MediaPlayer mp) {
                            	  debug.log("VideoView setOnCompletionListener");
                            	  StopVideo();
                            	  
                              }
                          });
                            
						mVideoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
							@Override
							public boolean onError(MediaPlayer mp, int what, int extra) {
								debug.logError("VideoView setOnErrorListener");
								StopVideo();
								return false;
							}
						});
                    }catch(Exception e)
                    {
            			debug.logError(e.toString());
                    }
                }
            });		
		}
	}      
}
