/*
 * Hosts the cocos2d game view with a banner ad over it, and wires in ads, games leaderboards and
 * in-app billing. onCreate builds the layout, the engine, the ad receiver and, on first run only,
 * the billing helper. The helper's setup chains through SetupListener, InventoryQueryListener and
 * ConsumeListener, while startPurchase goes through PurchaseListener and then ConsumeListener.
 * Leaderboard requests made while apiClient.c() is false are saved in pendingLeaderboardId and
 * pendingScore, and a(Bundle) replays them later. The package's listener and task classes read its
 * package-private fields directly.
 */
package com.alralio.talking.spitfire.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.config.AppConfig;
import com.app.config.SessionTracker;
import com.billing.iab.helper.util.BillingHelper;
import com.billing.iab.helper.util.ConsumeFinishedListener;
import com.billing.iab.helper.util.Purchase;
import com.billing.iab.helper.util.PurchaseFinishedListener;
import com.billing.iab.helper.util.QueryInventoryFinishedListener;
import com.alralio.talking.spitfire.R;
import com.alralio.talking.spitfire.config.GameConfig;
import com.alralio.talking.spitfire.core.PreferenceStore;
import com.alralio.talking.spitfire.core.SoundManager;
import com.alralio.talking.spitfire.scene.layer.ChangeController;
import com.alralio.talking.spitfire.scene.layer.ChangingLayer;
import com.alralio.talking.spitfire.scene.layer.SecondaryLayer;
import com.alralio.talking.spitfire.scene2.MenuLayer;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;

import org.cocos2d.opengl.CCGLSurfaceView;

public class MainActivity extends Activity implements
com.google.android.gms.common.api.m,
com.google.android.gms.common.api.n {
	private CCGLSurfaceView glView;
	/**
	 * Registered in onCreate, then unregistered both in onDestroy and in ExitConfirmListener.
	 */
	BroadcastReceiver adReceiver;
	/**
	 * Wraps the banner AdView; AdReceiver toggles its visibility and may swap its layout params.
	 */
	LinearLayout adContainer;
	/**
	 * Top-centred placement; bottomAdParams is the bottom-centred one that onCreate and AdReceiver
	 * apply.
	 */
	private RelativeLayout.LayoutParams topAdParams ;
	RelativeLayout.LayoutParams bottomAdParams;
	/**
	 * Set up in onCreate with AdEventListener; showInterstitialAd passes it a fresh request.
	 */
	com.google.android.gms.ads.f interstitialAd;
	/**
	 * Built in onCreate with this activity registered for both callback interfaces. Its c() result
	 * decides whether leaderboard calls run at once or are parked.
	 */
	private com.google.android.gms.common.api.k apiClient;
	
	/* client used to interact with google play billing */
	BillingHelper billingHelper;

	//Your base 64encoded public key which is provided for you on google play developer portal
	String base64PublicKey="YOUR_BASE64_PUBLIC_KEY";
	
	/* progress dialog shown while converting video */
	ProgressDialog progressDialog;
	
	/* the product ids that matches with the developer console */
	static final String[] PRODUCT_IDS = {
			"cbspitfire_coin1",
			"cbspitfire_coin2",
			"cbspitfire_coin3",
			"cbspitfire_coin4"
	};
	
	/**
	 * Built once in onCreate and reused. It is not cancelable, so only hideProgress removes it.
	 */
	private void createProgressDialog(){
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("converting video");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
	}
	
	/**
	 * Posts ShowProgressTask so that show() runs on the UI thread, whatever thread calls this.
	 */
	public void showProgress(){
		runOnUiThread(new ShowProgressTask(this));
	}
	
	/**
	 * idx must be 0 to 3 to index PRODUCT_IDS. The request code 10001 comes back through
	 * onActivityResult to billingHelper.handleActivityResult, and the outcome arrives at
	 * purchaseListener. This needs billingHelper, which onCreate creates only when
	 * GameConfig.firstRun is true.
	 */
	public void startPurchase(int idx){
		billingHelper.launchPurchaseFlow(this, PRODUCT_IDS[idx], 10001,purchaseListener,"");
	}
	
	public void hideProgress(){
		progressDialog.dismiss();
	}
	
	// submits the pending score, if any, and opens its leaderboard once
	@Override
	public void a(Bundle hint){
		// Example: showRunningLeaderboard(120) while apiClient.c() is false stores the running id
		// and 120. This callback then submits 120 and launches that board with request code 10.
		if (pendingLeaderboardId.equals("")) {
			return;
		}
		com.google.android.gms.games.c.h.a(apiClient, pendingLeaderboardId, pendingScore);
		startActivityForResult(com.google.android.gms.games.c.h.a(apiClient, pendingLeaderboardId), 10);
		pendingLeaderboardId="";
	}
	/**
	 * When apiClient.c() is true, reports highScore and opens the board at once. Otherwise it
	 * calls apiClient.a() and parks the id and score for a(Bundle). Once serviceMissing is set,
	 * the call only shows a toast.
	 */
	public void showRunningLeaderboard(int highScore){
		String currentLeaderboardId=getString(R.string.leaderboard_running_high_score);
		if(serviceMissing){
			Toast.makeText(this, "No service so you can not view leaderboard!", Toast.LENGTH_SHORT).show();
			
		}else{
			if(apiClient.c()){
				
				com.google.android.gms.games.c.h.a(apiClient, currentLeaderboardId, highScore);
				startActivityForResult(com.google.android.gms.games.c.h.a(apiClient, currentLeaderboardId), 10);
			}
			else{
				apiClient.a();
				// A second call before the callback overwrites the parked id and score, so only
				// the latest request is kept.
				pendingLeaderboardId=currentLeaderboardId;
				pendingScore=highScore;
				
			}
		}
	}
	/**
	 * Same flow as showRunningLeaderboard, but for the link board and currentPoints.
	 */
	public void showLinkLeaderboard(int currentPoints){
		String currentLeaderboardId=getString(R.string.leaderboard_link_high_score);
		if(serviceMissing){
			Toast.makeText(this, "No service so you can not view leaderboard!", Toast.LENGTH_SHORT).show();
			
		}else{
			if(apiClient.c()){
				
				com.google.android.gms.games.c.h.a(apiClient, currentLeaderboardId, currentPoints);
				startActivityForResult(com.google.android.gms.games.c.h.a(apiClient, currentLeaderboardId), 10);
			}
			else{
				apiClient.a();
				pendingLeaderboardId=currentLeaderboardId;
				pendingScore=currentPoints;
				
			}
		}
	}
	/**
	 * Builds a new request on every call and hands it to interstitialAd. AdReceiver's interstitial
	 * broadcast reaches this.
	 */
	public void showInterstitialAd(){
		b_2 request =
                new com.google.android.gms.ads.d()
                        .a();

        interstitialAd.a(request);
	}

	/**
	 * Whatever the cause, calls apiClient.a() again.
	 */
	@Override
	public void d(int cause){
		apiClient.a();
	}
	/**
	 * Set in a(result) on error code 1 and never reset in this class, so leaderboards stay blocked
	 * for the activity's lifetime.
	 */
	private boolean serviceMissing = false;
	private String pendingLeaderboardId="";
	private long pendingScore=0;
	private boolean pendingSignIn = false;
	/**
	 * Marks the sign-in resolution so onActivityResult can tell it apart from billing (10001) and
	 * leaderboard (10) results.
	 */
	private static final int RC_SIGN_IN = 9001;
	/**
	 * shouldResolve starts true and is cleared on the first resolution attempt, so a(result)
	 * resolves only once unless pendingSignIn is set. resolvingError blocks new attempts until
	 * onActivityResult sees RC_SIGN_IN.
	 */
	private boolean resolvingError = false;
	private boolean shouldResolve=true;

	/**
	 * Posts ShowSavedToastTask to the UI thread, so any thread may call it.
	 */
	public void showVideoSavedToast(){
		runOnUiThread(new ShowSavedToastTask(this));
	}
	
	void showError(String message){
		
	}
	@Override
	public void a(com.google.android.gms.common.a_2 result){
		 // When result.a() is false, shows the dialog that common.g.a returns for code b(). When
		 // it is true and no resolution is running, calls basegameutils.a_2.a and keeps its return
		 // in resolvingError.
		 int error = result.b();
		 // Code 1 turns every later leaderboard request into a toast.
		 if(error==1 )
			 serviceMissing=true;
		 Log.d("spitfire", "errorCode=="+error+"   hasResolution() =="+result.a());
		 if(!result.a()){
			 com.google.android.gms.common.g.a(result.b(), this, 0).show();
			 
		 }
		 else if(!resolvingError)
		 {
			 if (pendingSignIn ||
                     shouldResolve) {
         // starts resolving the connection problem
					 shouldResolve=false;
					 pendingSignIn=false;
         resolvingError = 
                 com.google.example.games.basegameutils.a_2.a(
         		this,apiClient, result,
                 RC_SIGN_IN, getString(R.string.signin_other_error));
		 }
		 }
		
		  
	}
	 @Override
	    protected void onActivityResult(int request, int response, Intent data) {
		  Log.d("spitfire", "onActivityResult("+request+","+response+","+data);
	        // The sign-in result clears both flags so a(result) may try again. RESULT_OK calls
	        // apiClient.a(); any other response is reported by basegameutils with the two string
	        // resources.
	        if (request == RC_SIGN_IN) {
	            pendingSignIn= false;
	            resolvingError = false;
			        if (response == RESULT_OK) {
			        	apiClient.a();
			        } else {
			        	com.google.example.games.basegameutils.a_2.a(this,
			        			request, response, R.string.signin_failure, R.string.signin_other_error);
			        }
	        }

	        // Every result is offered to billingHelper, and only the ones it declines reach
	        // super.onActivityResult. None do when billingHelper is null.
	        if(billingHelper != null){
	        	if (!billingHelper.handleActivityResult(request, response, data)) {
	                    // not handled by the billing helper
	                    super.onActivityResult(request, response, data);
	                }
	        }
	    }

	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, which runs later in this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Registering this activity for both interfaces routes apiClient's events to a(Bundle),
		// d(int) and a(result).
		apiClient=new com.google.android.gms.common.api.l(this)
		.a((com.google.android.gms.common.api.m)this)
		.a((com.google.android.gms.common.api.n)this)
		.a(com.google.android.gms.plus.d.c)
	    .a(com.google.android.gms.plus.d.d)
	    .a(com.google.android.gms.games.c.c)
	    .a(com.google.android.gms.games.c.b)
	    .b();
		glView = new CCGLSurfaceView(this);

		// Both placements are built before adContainer is added, because bottomAdParams is the
		// initial one.
		topAdParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		topAdParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		topAdParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bottomAdParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bottomAdParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomAdParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		adContainer = new LinearLayout(this);
		AdView adView = new AdView(this);
		adView.a("YOUR_BANNER_AD_UNIT_ID");
		adView.a(com.google.android.gms.ads.e.a);
		adView.setBackgroundColor(Color.TRANSPARENT);
		b_2 adRequest= new com.google.android.gms.ads.d().a();
		adView.a(adRequest);
		 adContainer.addView(adView);

		
		// glView is added first, so adContainer, added after it, draws above it along the bottom
		// edge.
		RelativeLayout rootLayout=new RelativeLayout(this);
		rootLayout.addView(glView);
		rootLayout.addView(adContainer, bottomAdParams);
		setContentView(rootLayout);
		createProgressDialog();
		// PreferenceStore is initialised before MenuLayer.create builds the first scene at the end
		// of this block.
		PreferenceStore.getInstance().init(this);
		org.cocos2d.f.c.e().a(this.glView);
		org.cocos2d.f.c.e().a(480.0F, 800.0F);
		GameConfig.screenScaleX=1;
		GameConfig.screenScaleY=1;
		SoundManager.getInstance().loadAll(this);
		org.cocos2d.f.c.e().a(false);
		org.cocos2d.f.c.e().a(1/60f);
		org.cocos2d.f.c.e().a( MenuLayer.create());	
		
		// Listens for the two actions AdReceiver tells apart. The instance is kept in a field so
		// the same object can be unregistered later.
		adReceiver = new AdReceiver(this);
		IntentFilter adFilter = new IntentFilter();
		adFilter.addAction("com.alralio.talking.spitfire.ads");
		adFilter.addAction("com.alralio.talking.spitfire.interstitial");
		registerReceiver(adReceiver, adFilter);
		interstitialAd = new com.google.android.gms.ads.f(this);
		interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAd.a(new AdEventListener(this));
		AppConfig.setDeviceId("YOUR_ANALYTICS_APP_KEY");
		AppConfig.setChannelId("cbGooglePlay");
		
		// When GameConfig.firstRun is false, billingHelper stays null and every billing listener
		// returns early.
		if(GameConfig.firstRun){
			
			//setup billing
			 billingHelper = new BillingHelper(this,base64PublicKey);
			
			/* disables debug logs */
			billingHelper.enableDebugLogging(false);
			
			// The chain continues in SetupListener, which queries the inventory.
			billingHelper.startSetup(new SetupListener(this));
		}
	}
	/**
	 * Refreshes the ChangingLayer (tag 99) and the SecondaryLayer (tag 100) found under
	 * org.cocos2d.f.c.e().d(), each with its ChangeController at tag 50, so new totals show
	 * without rebuilding. ConsumeListener calls this after changing lockTimerC. It also sets
	 * GameConfig.channel to pub and saves it when the channel is empty.
	 */
	public void resetGameLayers(){
		ChangingLayer changingLayer=(ChangingLayer) org.cocos2d.f.c.e().d().getChildByTag(99);
		if(changingLayer != null){
			changingLayer.refresh();
			ChangeController controller = (ChangeController)changingLayer.getChildByTag(50);
			if(controller != null)
				controller.refresh();
		}
		SecondaryLayer secondaryLayer = (SecondaryLayer) org.cocos2d.f.c.e().d().getChildByTag(100);
		if(secondaryLayer != null){
		secondaryLayer.refresh();
		ChangeController secondaryController = (ChangeController)secondaryLayer.getChildByTag(50);
		if(secondaryController != null)
			secondaryController.refresh();
		}
		if (GameConfig.channel.equals("")) {
			GameConfig.channel="pub";
			PreferenceStore.getInstance().put("fesa", GameConfig.channel);
		}
	}
	/**
	 * Undoes onCreate's registration and makes the same engine i() call as ExitConfirmListener.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(adReceiver);
		org.cocos2d.f.c.e().i();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			runOnUiThread(new ExitDialogTask(this));
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundManager.getInstance().pauseAll();
		
		SessionTracker.onPause(this);
		// pause the OpenGL view
		org.cocos2d.f.c.e().k();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SoundManager.getInstance().resume();
		SessionTracker.onResume(this);
		org.cocos2d.f.c.e().l();
	}
	@Override
	protected void onStop() {
		// Calls apiClient.b() only while apiClient.c() is true.
		super.onStop();
		if(apiClient.c()){
			apiClient.b();
		}
	}

	// helper methods

	boolean verifyDeveloperPayload(Purchase purchase) {
		// Reads the payload but returns true whatever it holds. PurchaseListener and
		// InventoryQueryListener consult it before consuming.
		purchase.getDeveloperPayload();
		return true;
	}
	

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	QueryInventoryFinishedListener  inventoryListener
	= new InventoryQueryListener(this);
	/**
	 * One shared instance handles consumes from both PurchaseListener and InventoryQueryListener.
	 * Field initialisers run before onCreate, so all three listeners exist when billing setup
	 * starts.
	 */
	ConsumeFinishedListener consumeListener = new ConsumeListener(this);
	
	// Callback for when a purchase is finished
	PurchaseFinishedListener purchaseListener 
	= new PurchaseListener(this);


}
