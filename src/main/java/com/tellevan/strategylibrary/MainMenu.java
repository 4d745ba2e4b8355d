/*
 * Runs the main-menu activity: at creation it wires back-press handling, push tokens, the daily
 * login streak, a series of startup checks with warning dialogs, account saving and backup, and
 * then attaches or finds the MainMenuFragment that fills the layout. The startup checks run in a
 * fixed order inside onCreate, and most of them can open a dialog. Three of them reuse one
 * AccountDataHandler: handleComprom creates it, and handleComprom2 and the gem notifications then
 * read it. Resource-load failures are kept in static exception holders spread over the loader
 * classes. getLoadExceptions, hasLoadExceptionToThrow and loadExceptionsClear read, test and reset
 * those same holders. Music playback is paused and resumed with the activity lifecycle unless
 * continueMusic asks to keep it playing.
 */
package com.tellevan.strategylibrary;

import android.app.Activity;
import android.app.backup.BackupManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.library.zts.Prefs;
import com.library.zts.ZTSApplication;
import com.library.zts.ZTSConstants;
import com.library.zts.ZTSHttp;
import com.library.zts.ZTSPacket;
import com.tellevan.strategylibrary.account.shop.GemIncome;
import com.tellevan.strategylibrary.core.FragmentActivityLocalized;
import com.tellevan.strategylibrary.core.Tools;
import com.tellevan.strategylibrary.core.ToolsForAndroid;
import com.tellevan.strategylibrary.docs.WebDialogHandler;
import com.tellevan.strategylibrary.files.FileManager;
import com.tellevan.strategylibrary.files.LoadAchievements;
import com.tellevan.strategylibrary.files.LoadBuildables;
import com.tellevan.strategylibrary.files.LoadConsts;
import com.tellevan.strategylibrary.files.LoadEffectDefs;
import com.tellevan.strategylibrary.files.LoadGraphics;
import com.tellevan.strategylibrary.files.LoadInitialSetup;
import com.tellevan.strategylibrary.files.LoadMaps;
import com.tellevan.strategylibrary.files.LoadRaces;
import com.tellevan.strategylibrary.files.LoadShopItems;
import com.tellevan.strategylibrary.files.LoadSounds;
import com.tellevan.strategylibrary.files.LoadTransformTypes;
import com.tellevan.strategylibrary.gems.StreakManager;
import com.tellevan.strategylibrary.messaging.GemAvailableNotifManager;
import com.tellevan.strategylibrary.messaging.ThrowedExceptions;
import com.tellevan.strategylibrary.server.FirebaseNotificationManager;
import com.tellevan.strategylibrary.server.GameUploadManager;

public class MainMenu extends FragmentActivityLocalized
{
	/**
	 * Set near the end of onCreate, either as a fresh fragment or by looking it up in the
	 * container after recreation; it can still be null before that, and the back handler treats
	 * null like the default menu mode.
	 */
	MainMenuFragment fragment;
    /**
     * Registered in onCreate through ReceiverScreenONOFF; stays null if onDestroy runs before that
     * point, which is why onDestroy checks it before unregistering.
     */
    BroadcastReceiver receiverOnOff;
    /**
     * One of the eighteen load-exception holders that getLoadExceptions prints,
     * hasLoadExceptionToThrow tests and loadExceptionsClear resets; being static, it is shared by
     * all instances of the activity.
     */
    public static ThrowedExceptions throwAnyException=new ThrowedExceptions();

    /**
     * When true at onPause, the music keeps playing across the pause; onResume always sets it back
     * to false, so it only covers the pause that comes right after it is set.
     */
    boolean continueMusic=false;

	@Override
	protected void onDestroy()
	{
        // The receiver exists only if onCreate got as far as registering it, so unregistering
        // without this check could fail on an early destroy.
        if (receiverOnOff!=null)
		    unregisterReceiver(receiverOnOff);

        super.onDestroy();
    }

    @Override protected void onPause()
	{
		super.onPause();
		// Music pauses unless continueMusic was set to true before this pause.
		if (continueMusic==false)
			MusicManager.pause();		
	}

	@Override protected void onResume()
	{
		super.onResume();
		// Reset first so that a later pause stops the music again unless it is explicitly asked to
		// continue.
		continueMusic=false;
		MusicManager.start(this,0);
        Google.checkPlayServices(this);
		
		Defines.appStartPointEvent(this);
	}

	/**
	 * Maps a null string to "OK" and returns any other value unchanged, including an empty string.
	 */
	String orOk(String s)
	{
		if (s==null)
			return "OK";
		else
			return s;
	}

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
            // The ANR watcher starts only in the dev build and before anything else in onCreate,
            // so it also covers the rest of the startup work.
            if (ToolsForAndroid.isDEVVersion())
            {
                ToolsForAndroid.AnrWatcher.start();
            }

            // Dark mode is turned off before super.onCreate, so the setting is in place before the
            // activity builds its views.
            Tools.darkModeTurnoff(this);
			super.onCreate(savedInstanceState);
            boolean restartedFromGame=false;
	        // A non-null saved state means the activity is being recreated. It is treated as a
	        // return from the game: it suppresses the debug unit-load prompt, and the fragment is
	        // found again instead of added a second time.
	        if (savedInstanceState!=null)
            {
                restartedFromGame=true;
            }

            ToolsForAndroid.onCreateMenuActivity(this);

			setContentView(R.layout.main_menu_container);


    // Back presses go through this callback. In the default menu mode (or with no fragment yet)
    // they ask for confirmation before finishing. In any other mode they only switch the fragment
    // back to default.
    getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
        @Override public void handleOnBackPressed()
        {
            // Null is handled first, so a back press before the fragment exists still shows the
            // quit dialog instead of throwing.
            if (fragment==null || fragment.mode== MainMenuFragment.EMenuMode.DEFAULT)
            {
                VisualPack.ArtDialog dialog=VisualPack.ArtDialog.makeArtDialog(MainMenu.this);
                dialog.txtTitle.setText(R.string.ZTS_Confirmation);
                dialog.txtMsg.setText(Tools.tx("dialog_ask_quit_text"));
                dialog.btOK.setText(R.string.ZTS_Yes);
                dialog.btOK.setOnClickListener(new View.OnClickListener()
                {
                    @Override public void onClick(View v)
                    {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.show();

            }
            else 
            {
                // Leaves the activity open and only returns the menu to its default mode, so a
                // second back press then reaches the quit dialog.
                fragment.setMenuMode(MainMenuFragment.EMenuMode.DEFAULT);
            }
        }
    });


        FirebaseNotificationManager.initializeFirebase();

        // The token is fetched asynchronously. It is handed on for storage and upload only when
        // the task succeeds; a failed task is silently ignored.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task ->
        {
            if (task.isSuccessful())
            {
                String token = task.getResult();

                // Save token to the server
                FirebaseNotificationManager.storeAndUploadIfTokenIsNew(token);
                Log.e("FCM", "Current token: " + token);
            }
        });


        GameForm.preventServiceRun =false;

        ZTSConstantsFiller.init();

        // The server-side daily streak check starts early. Its result arrives later through the
        // HTTP callback, so its dialog can appear on top of dialogs opened further down in
        // onCreate.
        handleLoginStreakNG();

        handleLatestAppCheck();

        // When the error reporter reports that it initialised and showed something, the mod
        // directory is cleared.
        if (ToolsForAndroid.ErrorReporterInitAndShow(this))
        {
            FileManager.clearModDir();
        }


        handleNews();


		Log.e("DEV","is dev build?");
        // Only on a debuggable build and only on a fresh start, the developer is offered a full
        // unit load. Otherwise the JSON error check runs directly, so every path ends in
        // hasJsonErrors.
        if (!restartedFromGame && ToolsForAndroid.isAppDebuggable(this))
        {
            Log.e("DEV","it is dev build!");

            final VisualPack.ArtDialog dialog=VisualPack.ArtDialog.makeArtDialog(this);
            dialog.txtTitle.setText(R.string.ZTS_Information);
            dialog.txtMsg.setText("Shall i load all units to see any load problems?");
            dialog.btCancel.setText(R.string.ZTS_Cancel);
            dialog.btOK.setText(R.string.ZTS_Yes);
            dialog.btOK.setOnClickListener(new View.OnClickListener()
            {
                @Override public void onClick(View view)
                {
                    // Both buttons are disabled while loading so the thread cannot be started
                    // twice. When it finishes, only Cancel is enabled again.
                    dialog.btOK.setEnabled(false);
                    dialog.btCancel.setEnabled(false);
                    // The unit samples load on a plain background thread. Every change to the
                    // dialog is posted back to the UI thread through runOnUiThread.
                    new Thread(()->
                    {
                        int allUnits[]=Unit.getAllUnitTypes();
                        int l=allUnits.length;
                        int old=-1;
                        for (int i=0;i<l;++i)
                        {
                            // Draft unit types are skipped; only non-draft types get a sample
                            // loaded, which is what surfaces their load errors.
                            if (!Unit.isUnitDraft(allUnits[i]))
                                    UnitSamples.getSample(allUnits[i]);

                            // The percentage is computed from i+1 and updates the text only when
                            // its integer value changes. With 200 units, i=0 gives 0, i=1 gives 1
                            // and i=199 gives 100, so the UI is updated about every second unit
                            // instead of on every one.
                            int proc=(int)((i+1)*100.0f / l);
                            if (proc!=old)
                            {
                                old=proc;
                                String s=proc+"%("+i+")\n";
                                // s is a fresh local on each iteration, so each posted runnable
                                // shows the text from the moment it was queued.
                                runOnUiThread(()->dialog.txtMsg.setText("Loading... "+s));
                            }
                        }

                        // After all samples are loaded, any errors they raised are reported on the
                        // UI thread before the dialog says Done.
                        runOnUiThread(()->
                        {
                            hasJsonErrors();
                            dialog.btOK.setEnabled(false);
                            dialog.btCancel.setEnabled(true);
                            dialog.txtMsg.append("Done!\n");
                        });
                    }).start();
                }
            });
            // Cancelling skips the unit load but still runs the JSON error check, so load errors
            // from startup are reported in either case.
            dialog.btCancel.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {hasJsonErrors();dialog.cancel();}});
            dialog.show();
        }
        else
        {
            hasJsonErrors();
        }

        // The handler created during the first integrity check is passed on to the second check
        // and to the gem notifications, so all three work on the same loaded account data.
        AccountDataHandler handler=handleComprom();
        handleComprom2(handler);

        handleOldAppVersion();
        handleAndAskBStatus(this);

        GemAvailableNotifManager.showGemAvailableNotifs(this,handler);

        receiverOnOff=ReceiverScreenONOFF.initReceiver(this,null);

        handleGCM();

        saveAccountIfNeeded();

        if (AccountDataHandler.hasAccount())
        {
            Context context=ZTSApplication.getContext();
            // The logged-in account id and name are copied from Prefs into a separate private
            // preferences file named critical_prefs. A null from Prefs is written as is.
            SharedPreferences prefs = context.getSharedPreferences("critical_prefs", Context.MODE_PRIVATE);

            String acc_id = Prefs.getString(context, "acc_id", null);
            String acc_name = Prefs.getString(context, "acc_name", null);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("acc_id", acc_id);
            editor.putString("acc_name", acc_name);
            editor.apply();
            Log.e("CLOUD","Username saved");

            // dataChanged only tells the Android backup service that backup data changed and a
            // backup pass should be scheduled; it does not run the backup right away.
            BackupManager manager = new BackupManager(context);
            manager.dataChanged();
            Log.e("CLOUD","Backupmanager to dirty");
        }



	// The fragment is created and added only on a fresh start, with the intent's parampass and
	// isnetworkmode extras as arguments; isnetworkmode defaults to false. After recreation the
	// fragment manager has already restored it, so it is only looked up.
	if (savedInstanceState==null)
	{
		Bundle bundle=new Bundle();
		bundle.putString("parampass",getIntent().getStringExtra("parampass"));
		bundle.putBoolean("isnetworkmode", getIntent().getBooleanExtra("isnetworkmode",false));
            
		fragment=new MainMenuFragment();
		fragment.setArguments(bundle);		
		getSupportFragmentManager().beginTransaction().add(R.id.main_menu_container,fragment).commit();
	}
	else
	{
		fragment=(MainMenuFragment)getSupportFragmentManager().findFragmentById(R.id.main_menu_container);
	}
	
	Log.v(Defines.APP_PREFIX, "mainemnucreat");

	
	}

    /**
     * Local streak handling: it grants gems on the device from StreakManager state instead of
     * asking the server. Without an account it only shows a toast.
     */
    private void handleLoginStreaks()
    {
        if (AccountDataHandler.hasAccount())
        {
            StreakManager streakManager = new StreakManager(ZTSApplication.getContext());

            streakManager.onAppOpen();

        streakManager.getStreakInfoBg(new StreakManager.StreakInfoCallback() {
            @Override public void onResult(StreakManager.StreakInfo info) {
                    int streakDays = info.streakDays;
            if (!info.collectedToday)
            {
                int gemCosts = ShopItems.getSumAllGemCosts();
                if (Defines.APP_PREFIX == "AOMW" && gemCosts < 4000) gemCosts = 4000;

            // The reward is derived from the total gem cost of shop items and the current streak
            // length; see getStreakReward for the scaling.
            StreakReward reward = getStreakReward(gemCosts, streakDays);

                AccountDataHandler adh=new AccountDataHandler();
                adh.getAccountData().gemAdd(reward.prizeCount, GemIncome.EGemSources.DAILY);
                adh.saveAccountData();

                // Marking the day collected after saving the gems means the next callback on the
                // same day takes the already-claimed branch.
                streakManager.setCollectedToday();

                VisualPack.showGeneralGemsCollectDialog(
                        MainMenu.this,
                        streakDays + Tools.tx("dialog_gems_for_streak_title"),
                        Tools.tx("dialog_gems_for_streak_msg"),
                        reward.prizeCount,
                        reward.maxReward - reward.prizeCount,
                true
                );
            }
                else
                {
                    Log.e("STREAK","Streak check says already claimed");
                }
                }
        });
        }
        else
        {
            Toast.makeText(this,Tools.tx("dialog_gems_for_streak_not_logged"),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server whether today's streak reward applies. Gems are added to the local account
     * only when the server answers COLLECTED_NOW. Without an account it only shows a toast and
     * makes no request.
     */
    public void handleLoginStreakNG() // from main thread
    {
        Log.e("handleLoginStreakNG", "Called");

        // 1) Not logged in → only notify
        if (!AccountDataHandler.hasAccount())
        {
            Toast.makeText(this,Tools.tx("dialog_gems_for_streak_not_logged"),Toast.LENGTH_SHORT).show();
            return;
        }

        Context ctx = ZTSApplication.getContext();

        // 2) Build query and call server first
        String userGlobalId = AccountDataHandler.getLoggedPlayerGlobalID(ctx);
        String plat = "A"; // Android

        // The request carries the app prefix, the player's global id, the platform letter and the
        // value from GameUploadManager.getH(); the server's HASH_ERROR answer is shown to the user
        // as error H.
        String url = Defines.URL_DAILY_STREAK + "?project=" + Defines.APP_PREFIX
                + "&user=" + userGlobalId
                + "&plat=" + plat
                + "&h=" + GameUploadManager.getH();

        new ZTSHttp.httpGet(url, new ZTSHttp.OnHttpFinishedListener() {
            @Override public void OnHttpFinished(ZTSHttp.ResponsePack responsePack)
            {
                // A transport or technical failure is only logged; no toast is shown and no gems
                // change.
                if (responsePack.hasTechnicalError())
                {
                    Log.e("handleLoginStreakNG", "technical error:"+responsePack.result+" internal:" + responsePack.resultInternal + " data:" + responsePack.resultData);
                    return;
                }

                // Only a result of OK carries a payload. The payload is base64-encoded compressed
                // text, unpacked to JSON before Gson maps it onto ResponsePackDailyLogin.
                if (ZTSPacket.cmpString(responsePack.result, "OK"))
                {
                    String json = ZTSPacket.fileGetStringFromB64zip(responsePack.resultData);

                    ResponsePackDailyLogin r = new Gson().fromJson(json, ResponsePackDailyLogin.class);
                    Log.e("handleLoginStreakNG", "Call result:"+r.dailyResult + " gems:"+r.grantedGems);

                    // The server outcomes are split by dailyResult. Hash and inactive-user errors
                    // show a short toast, ALREADY_COLLECTED and FEATURE_OFF are silent, ERROR
                    // shows the server message, and COLLECTED_NOW grants the gems. Any other value
                    // does nothing.
                    if (Tools.cmpString(r.dailyResult,"HASH_ERROR"))
                        {
                            Toast.makeText(MainMenu.this, "Daily streak error: H",Toast.LENGTH_SHORT).show();
                        }
                        else if (Tools.cmpString(r.dailyResult,"INACTIVE_USER"))
                            {
                                Toast.makeText(MainMenu.this, "Daily streak error:Inactive user",Toast.LENGTH_SHORT).show();
                            }
                        else if (Tools.cmpString(r.dailyResult,"ALREADY_COLLECTED")) {} // no error msg!
                    else if (Tools.cmpString(r.dailyResult,"FEATURE_OFF")) {}
                    else if (Tools.cmpString(r.dailyResult,"ERROR"))
                            {
                                String msg = r.resultMsg;
                                // The server message is cut to its first 30 characters for the
                                // toast; a 45-character message shows only characters 0 to 29. A
                                // null message passes through and appears in the toast as "null".
                                if (msg!=null && msg.length()>30) msg = msg.substring(0,30);
                                Toast.makeText(MainMenu.this, "DStreak:"+msg, Toast.LENGTH_LONG).show();
                            }
                    else if (Tools.cmpString(r.dailyResult,"COLLECTED_NOW"))
                                {
                                    // The granted amount comes from the server as is; the client
                                    // does not recompute it with getStreakReward.
                                    AccountDataHandler adh = new AccountDataHandler();
                                    adh.getAccountData().gemAdd(r.grantedGems, GemIncome.EGemSources.DAILY);
                                    adh.saveAccountData();

                                    // The second number is the amount still missing to the
                                    // maximum. For example, maxGems 5 and grantedGems 3 show 2.
                                    VisualPack.showGeneralGemsCollectDialog(
                                        MainMenu.this,
                                        r.streakNr + Tools.tx("dialog_gems_for_streak_title"),
                                        Tools.tx("dialog_gems_for_streak_msg"),
                                        r.grantedGems,
                        r.maxGems - r.grantedGems,
                        true
                                    );

                                }

                }
            }
        }).execute(new String[]{""});
    }



    /**
     * Synchronous variant of the local streak flow. It reads StreakInfo directly instead of
     * through a callback and does not check whether an account exists before granting gems.
     */
    private void handleLoginStreaksOLD() // from main thread!
    {
        StreakManager streakManager = new StreakManager(ZTSApplication.getContext());

        streakManager.onAppOpen();



            StreakManager.StreakInfo info = streakManager.getStreakInfo();

        int streakDays = info.streakDays;


            if (!info.collectedToday)
            {
            int gemCosts = ShopItems.getSumAllGemCosts();
                if (Defines.APP_PREFIX == "AOMW" && gemCosts < 4000) gemCosts = 4000;

            StreakReward reward = getStreakReward(gemCosts, streakDays);

                AccountDataHandler adh=new AccountDataHandler();
                adh.getAccountData().gemAdd(reward.prizeCount, GemIncome.EGemSources.DAILY);
                adh.saveAccountData();

                streakManager.setCollectedToday();

                VisualPack.showGeneralGemsCollectDialog(
                    this,
                    streakDays + Tools.tx("dialog_gems_for_streak_title"),
                    Tools.tx("dialog_gems_for_streak_msg"),
                    reward.prizeCount,
                    reward.maxReward - reward.prizeCount,
                    true
            );
        }
    }


    /**
     * Pairs the maximum daily reward with the amount granted for the current streak day; both are
     * fixed at construction.
     */
    private static class StreakReward
    {
        public final int maxReward;
        public final int prizeCount;
        public StreakReward(int maxReward, int prizeCount) {
            this.maxReward = maxReward;
            this.prizeCount = prizeCount;
        }
    }

    /**
     * gemCosts sets a maximum reward between 3 and 5, and streakDays ramps the prize from 1 up to
     * that maximum. A full reward is given only from day 5 on; before that the prize stays at
     * least one below the maximum.
     */
    private StreakReward getStreakReward(int gemCosts, int streakDays)
    {
        // The ratio maps gemCosts linearly and is clamped to 0..1. For example, 2000 or less gives
        // 0, 2500 gives 0.5, and 3000 or more gives 1.
        float maxRewardRatio = (gemCosts - 2000) / 1000f;
            if (maxRewardRatio < 0) maxRewardRatio = 0;


            if (maxRewardRatio > 1) maxRewardRatio = 1;


            // maxLinear runs from 3 to 5 as the ratio goes from 0 to 1. For example, ratio 0.5
            // gives 4, so maxReward is 4.
            float maxLinear = 3f + 2f * maxRewardRatio;
            int maxReward = Math.round(maxLinear > 5f ? 5f : maxLinear);

            int prizeCount;
        // From day five the full maximum is granted. Earlier days use the ramp below.
        if (streakDays >= 5) {
            prizeCount = maxReward;
        } else {
            // t maps day 1 to 0 and day 5 to 1. Day 0 or negative days are clamped to 0, so they
            // get the same prize as day 1.
            float t = (streakDays - 1f) / (5f - 1f);
                if (t < 0) t = 0;
                if (t > 1) t = 1;

                float minR = 1f;
                float rr = minR + t * (maxReward - minR);

                // With maxReward 4, day 3 gives t 0.5 and rr 2.5, so the prize is 2. Day 1 gives
                // 1. Day 4 gives 3.25, so 3. Because maxReward is at least 3, the cap keeps the
                // prize between 1 and maxReward-1 before day 5.
                prizeCount = (int) Math.floor(rr);
                if (prizeCount >= maxReward) prizeCount = maxReward - 1;
            }


            return new StreakReward(maxReward, prizeCount);
    }



	
	/**
	 * Uploads the account to the server when a player is logged in and the account is marked
	 * dirty. The minutes since the stored acc_save time are only written to the log.
	 */
	private void saveAccountIfNeeded()
	{
		Long lastSave=Prefs.get("acc_save", 0L);
		// With no stored save time the default 0 is used, so the logged value is the whole time
		// since the epoch in minutes.
		float dtMin=(System.currentTimeMillis()-lastSave)/1000.0f/60.0f;
		
		if (AccountDataHandler.getLoggedPlayerGlobalID(ZTSApplication.getContext())!=null && AccountDataHandler.isDirty())
		{		
			Log.e("SAVE_ACC","Saving deltatime min:"+dtMin);
			AccountDataHandler.netSaveAccountToServer(null, null);
		}	
		else
		{
			Log.e("SAVE_ACC","No Saving, maybe not dirty, deltatime min:"+dtMin);
		}
	}


    private void handleNews()
    {
        // getNewsMustShow decides whether the news page is shown at this start.
        if (ZTSPacket.getNewsMustShow(this,true))
        {
            // Posting to the content view delays the dialog until the view has been attached and
            // laid out, after onCreate has finished.
            findViewById(android.R.id.content).post(new Runnable()
            {
                @Override public void run()
                {
                    WebDialogHandler.showHelpDialog(MainMenu.this, 0, ZTSConstants.ASSET_FILE_NEWS, new WebDialogHandler.CustomDialogParams(R.style.Theme_Transparent_Light, R.layout.dialog_help_news), new WebDialogHandler.OnWebNavigationListener()
                    {
                        @Override public WebDialogHandler.NavigationTarget onWebNavigation(String url)
                        {
                            // Links whose URL contains discord.gg are replaced by the configured
                            // Discord link and answered with NavigationTarget(true). Any other URL
                            // returns null.
                            if (url.contains("discord.gg"))
                            {
                                ZTSPacket.showWebUrl(MainMenu.this, Defines.URL_DISCORD_LINK);
                                return new WebDialogHandler.NavigationTarget(true);
                            }
                            return null;
                        }
                    });
                }
            });
        }
    }


    /**
     * Registration runs only when the app needs cloud messaging and Play Services pass the check.
     * A new registration is started in the background only when no registration id is stored yet.
     */
    private void handleGCM()
    {
        if (Defines.needGoogleCloudMessaging())
        {
            if (Google.checkPlayServices(this))
            {
                Log.i(Defines.APP_PREFIX,"Google play services are ok");
                final String regid = Google.getRegistrationId(this);
                if (regid.isEmpty())
                {
                    Google.registerInBackground(this);
                }
            }
            else
            {
                Log.i(Defines.APP_PREFIX,"Google play services failed");
            }
        }
    }

    /**
     * When an old app version is detected, the user gets a warning dialog with no cancel button
     * and a market link. Back cannot dismiss it, and OK terminates the app through GameForm.
     */
    private void handleOldAppVersion()
    {
        if (Application.hasOldAppVersion().hasOldAppVersion)
        {
            final VisualPack.ArtDialog dialog=VisualPack.ArtDialog.makeArtDialog(this);
            dialog.txtTitle.setText(R.string.ZTS_Warning);
            dialog.txtMsg.setText(R.string.dialog_old_app_version);
            dialog.btCancel.setVisibility(View.GONE);
            dialog.setCancelable(false);
            dialog.btOK.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {
                GameForm.terminateAppRun(MainMenu.this);
            }});

            MainMenuFragment.addDialogMarketLinkButton(MainMenu.this,dialog,true);

            dialog.show();
        }
    }

    /**
     * Static so any activity can show the suspension notice. It returns true when the dialog was
     * shown; onCreate ignores the result, and the notice does not stop the app.
     */
    public static boolean handleAndAskBStatus(Activity a)
    {
        if (Application.hasBStatus())
        {
            final VisualPack.ArtDialog dialog=VisualPack.ArtDialog.makeArtDialog(a);
            dialog.txtTitle.setText(R.string.ZTS_Warning);
            dialog.txtMsg.setText("The account integrity job has suspended your account because of traces of account manipulation" +
                    "\n\n" +
                    "if you believe it is a mistake, please Contact the Dev on the developer email to ask investigation" +
                    "\n\n" +
                    "If it was not a mistake, you can either start new (legal) account or ask the Dev for other options");
            dialog.btCancel.setVisibility(View.GONE);
            dialog.btOK.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {dialog.cancel();}});
            dialog.show();
            return true;
        }
        return false;
    }

    /**
     * Second integrity check on the shared handler: more than 8000 gems opens a dialog that cannot
     * be cancelled. 8000 passes, 8001 triggers it. The user can only quit or accept having the
     * gems set to 0.
     */
    private void handleComprom2(final AccountDataHandler adh)
    {
        if (adh.getAccountData().gemCount>8000)
        {
            final VisualPack.ArtDialog dialog=VisualPack.ArtDialog.makeArtDialog(this);
            dialog.txtTitle.setText(R.string.ZTS_Warning);
            dialog.txtMsg.setText(R.string.hack_check_compromised2);
            dialog.btCancel.setVisibility(View.VISIBLE);
            dialog.btCancel.setText(R.string.hack_check_clear_gems);
            dialog.setCancelable(false);
            dialog.btOK.setText(R.string.hack_check_quit);
            dialog.btOK.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {GameForm.terminateAppRun(MainMenu.this);}});
            // Clearing sets the gem count to 0 and saves the account before closing the dialog, so
            // the reset stays in effect after a restart.
            dialog.btCancel.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {adh.getAccountData().gemSet(0);adh.saveAccountData();dialog.cancel();}});
            dialog.show();
        }
    }


    /**
     * Loads the account and compares the stored userIDForIOS2 with the value computed by
     * getUserIdForIOS2. A mismatch opens the same quit-or-clear-gems dialog as the second check,
     * and a null stored value skips the comparison.
     */
    private AccountDataHandler handleComprom()
    {
        AccountDataHandler adh=new AccountDataHandler(this);
        if (adh.getAccountData().userIDForIOS2!=null)
        {
            if (adh.getAccountData().userIDForIOS2.intValue()!=adh.getAccountData().getUserIdForIOS2())
            {
                final VisualPack.ArtDialog dialog = VisualPack.ArtDialog.makeArtDialog(this);
                dialog.txtTitle.setText(R.string.ZTS_Warning);
                dialog.txtMsg.setText(R.string.hack_check_compromised1);
                dialog.btCancel.setVisibility(View.VISIBLE);
                dialog.btCancel.setText(R.string.hack_check_clear_gems);
                dialog.setCancelable(false);
                dialog.btOK.setText(R.string.hack_check_quit);
                dialog.btOK.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {GameForm.terminateAppRun(MainMenu.this);}});
                dialog.btCancel.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {adh.getAccountData().gemSet(0);adh.saveAccountData();dialog.cancel();}});
                dialog.show();
            }
        }
        // The handler is returned whether or not the check failed, so later steps work on the same
        // account data, including any gem reset made from the dialog.
        return adh;
    }





    /**
     * When any load-exception holder is set, it shows every holder's report and returns true;
     * otherwise it returns false and shows nothing. Leaving the dialog always ends in a
     * RuntimeException that carries the full report.
     */
    private boolean hasJsonErrors()
    {
        if (hasLoadExceptionToThrow())
        {
            final VisualPack.ArtDialog dialog=VisualPack.ArtDialog.makeArtDialog(this);

            dialog.txtTitle.setText(R.string.ZTS_Warning);

            final String msg=getLoadExceptions();

            dialog.txtMsg.setText(msg);
            dialog.btCancel.setVisibility(View.GONE);
            dialog.btNeutral.setText("Send");
            dialog.btNeutral.setVisibility(View.VISIBLE);
            dialog.btNeutral.setOnClickListener(new View.OnClickListener()
            {
                @Override public void onClick(View view)
                {
                    // The report is first handed to an email intent addressed to the developer. A
                    // second dialog then announces the close, and its OK also throws the report.
                    ZTSPacket.sendAnyEmail(MainMenu.this,new String[]{ToolsForAndroid.DEV_MAIL},Defines.APP_PREFIX+ " Exception on resourceload",msg);
                    final VisualPack.ArtDialog dialog=VisualPack.ArtDialog.makeArtDialog(MainMenu.this);
                    dialog.txtTitle.setText(R.string.ZTS_Warning);
                    dialog.txtMsg.setText("Now the game will close");
                    dialog.btCancel.setVisibility(View.GONE);
                    dialog.btOK.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v) {throw new RuntimeException(msg);}});
                    dialog.show();
                }
            });
            // OK throws on the UI thread on purpose, so the app does not continue with resources
            // that failed to load.
            dialog.btOK.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v) {throw new RuntimeException(msg);}});
            dialog.show();

            return true;
        }
        return false;
    }

    /**
     * Looks for the unknown-unit-type marker in the stored debugger data. When the marker is
     * found, it tells the user the app version is old and offers a market link; this dialog can be
     * dismissed, unlike handleOldAppVersion.
     */
    private void handleLatestAppCheck()
    {
        String s=ZTSPacket.readDebuggerData(MainMenu.this,false);
        Log.e("OLD APP VERSION","q?"+s);
        if (s!=null)
        {
            String errorString="ERROR: UnitType is unknown (OLD app version?) type: ";
            //contained!
            if (s.contains(errorString))
            {
                Log.e("OLD APP VERSION","detected");
                final VisualPack.ArtDialog dialog=VisualPack.ArtDialog.makeArtDialog(this);

                dialog.txtTitle.setText(R.string.ZTS_Warning);
                dialog.txtMsg.setText(R.string.old_app_version_u_have);
                dialog.btCancel.setVisibility(View.GONE);
                dialog.btOK.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v) {
                    dialog.cancel();
                }});
                MainMenuFragment.addDialogMarketLinkButton(MainMenu.this, dialog);

                dialog.show();
            // This second read, with true, happens only after the warning has been shown for a
            // detected marker.
            ZTSPacket.readDebuggerData(MainMenu.this,true);
            }
        }
    }

    /**
     * Builds one labelled text block from all eighteen holders, in a fixed order, each followed by
     * its print() output, whether or not the holder is set.
     */
    static public String getLoadExceptions()
    {
        return "Mainmenu JSON error:\nGemAvailNotifs:"+ GemAvailableNotifManager.throwGemAvailManagerException.print()+"\nInitialSetup:"+LoadInitialSetup.throwLoadInitialSetupException.print()+"\nMaps:"+ LoadMaps.throwLoadMapsException.print()+"\nUserCreatedMapsLoad:"+LoadMaps.throwLoadUserMaps.print()+"\nSounds:"+ LoadSounds.throwLoadSoundsException.print()+"\nGraphics:"+LoadGraphics.throwLoadGraphicsException.print()+
                "\nConstants:"+LoadConsts.throwLoadConstException.print()+"\nUnits:"+LoadUnitDefinitions.throwLoadUnitDefinitionException.print()+"\nTransforms:"+ LoadTransformTypes.throwLoadTransformTypesException.print()+"\nUnits2:"+ Unit.translateAllJsonNamingsErrors.print()+
                "\nEffects:"+LoadEffectDefs.throwLoadEffectDefinitionException.print()+"\nBuildList:"+ LoadBuildables.throwLoadBuildListException.print()+"\nShopitems:"+LoadShopItems.throwLoadShopItemsException.print()+"\nAchievements:"+ LoadAchievements.throwLoadAchException.print()+"\nTextureLoad:"+LoadGraphics.throwLoadTextureImagesException.print()+"\nRaces:"+LoadRaces.throwLoadRacesException.print()+"\nResourceLoad:"+GameForm.throwResourceLoadException.print()+"\nAnyexception:"+throwAnyException.print()+"\n";
    }

    /**
     * True if at least one of the same eighteen holders is set. A new holder must be added here,
     * in getLoadExceptions and in loadExceptionsClear to be checked, reported and reset.
     */
    static public boolean hasLoadExceptionToThrow()
    {
        return LoadUnitDefinitions.throwLoadUnitDefinitionException.isSet() ||
               Unit.translateAllJsonNamingsErrors.isSet()||
               LoadEffectDefs.throwLoadEffectDefinitionException.isSet() ||
               LoadConsts.throwLoadConstException.isSet() ||
               LoadTransformTypes.throwLoadTransformTypesException.isSet() ||
               LoadGraphics.throwLoadGraphicsException.isSet() ||
               LoadSounds.throwLoadSoundsException.isSet() ||
               LoadBuildables.throwLoadBuildListException.isSet() ||
               LoadMaps.throwLoadMapsException.isSet() ||
               LoadInitialSetup.throwLoadInitialSetupException.isSet() ||
               LoadShopItems.throwLoadShopItemsException.isSet() ||
               GameForm.throwResourceLoadException.isSet() ||
               LoadAchievements.throwLoadAchException.isSet() ||
               LoadMaps.throwLoadUserMaps.isSet() ||
               LoadRaces.throwLoadRacesException.isSet() ||
               LoadGraphics.throwLoadTextureImagesException.isSet() ||
               GemAvailableNotifManager.throwGemAvailManagerException.isSet() ||
               throwAnyException.isSet();
    }

    /**
     * Resets each of the eighteen holders, so a following hasLoadExceptionToThrow returns false
     * until a loader records a new error.
     */
    static public void loadExceptionsClear()
    {
        LoadUnitDefinitions.throwLoadUnitDefinitionException.clear();
        Unit.translateAllJsonNamingsErrors.clear();
        LoadEffectDefs.throwLoadEffectDefinitionException.clear();
        LoadConsts.throwLoadConstException.clear();
        LoadTransformTypes.throwLoadTransformTypesException.clear();
        LoadGraphics.throwLoadGraphicsException.clear();
        LoadSounds.throwLoadSoundsException.clear();
        LoadBuildables.throwLoadBuildListException.clear();
        LoadMaps.throwLoadMapsException.clear();
        LoadInitialSetup.throwLoadInitialSetupException.clear();
        LoadShopItems.throwLoadShopItemsException.clear();
        GameForm.throwResourceLoadException.clear();
        LoadAchievements.throwLoadAchException.clear();
        LoadMaps.throwLoadUserMaps.clear();
        LoadRaces.throwLoadRacesException.clear();
        LoadGraphics.throwLoadTextureImagesException.clear();
        GemAvailableNotifManager.throwGemAvailManagerException.clear();
        throwAnyException.clear();
    }
    /**
     * Gson fills this class from the unpacked daily-streak JSON, matching keys to the field names.
     */
    class ResponsePackDailyLogin
    {
        /**
         * Holds the server's outcome code. handleLoginStreakNG acts on HASH_ERROR, INACTIVE_USER,
         * ERROR and COLLECTED_NOW, and ignores ALREADY_COLLECTED, FEATURE_OFF and any other value.
         */
        public String dailyResult;
        public String resultMsg;    // optional human readable
        /**
         * Numeric keys missing from the JSON stay 0, so the dialog would then show 0 granted gems.
         */
        public int grantedGems = 0;
        public int maxGems = 0;
        public int streakNr = 0;
    }
}
