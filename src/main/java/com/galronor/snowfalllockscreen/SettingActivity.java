/*
 * Settings screen for the lock. onCreate gets the shared settings store and starts loading an
 * interstitial ad, then binds views, fills them from stored values and attaches click handling;
 * initData depends on this order because it writes into the bound views. A single onClick
 * dispatches by view id to sub-screens, choice dialogs, the tips editor and three toggles that
 * write straight to SettingsStore. A separate private preference file only tracks the unlock ring
 * "new" tag.
 */
package com.galronor.snowfalllockscreen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltatec.appuilib.BaseActivity;
import com.peltatec.appuilib.util.OnItemSelectedListener;
import com.peltatec.appuilib.view.ItemSelectDialog;
import com.peltatec.appuilib.view.SwitchView;
import com.peltatec.lockscreenbase.LockScreenUtils;
import com.peltatec.lockscreenbase.SettingsStore;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SettingActivity extends BaseActivity
		implements View.OnClickListener {
	
	private SwitchView lockEnableSwitch;
	private SwitchView soundSwitch, vibrateSwitch;
	private TextView unlockTipsText, timeFormatText;
	private View unlockRingNewTag;
	/**
	 * Assigned in onCreate before initData or any dialog reads it.
	 */
	SettingsStore lockSettings;
	/**
	 * Private "setting" preference file, opened in initData and used only for the ring tag flag.
	 */
	private SharedPreferences prefs;
	
	InterstitialAd interstitialAd;	
	
	void openActivity(Class<?> clazz) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), clazz);
		startActivity(intent);
	}
	
	/**
	 * Platform single-choice dialog: picking an item calls the listener with its index, and Cancel
	 * only dismisses.
	 */
	private void showSingleChoiceDialog(
			String title,
			String[] items,
			int checkedItem,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(items, checkedItem, listener);
		builder.setTitle(title);
		
		builder.setNegativeButton("Cancel", null);

		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	private void showChoiceDialog(String title, String[] items, int checkedItem,
			OnItemSelectedListener listener) {
		ItemSelectDialog dialog = new ItemSelectDialog(this);
		dialog.showItems(title, items, checkedItem);
		dialog.setListener(listener);
		dialog.show();
	}
	
	/**
	 * Sends one of two custom actions to a service in this package: true asks for the system
	 * keyguard to be disabled, false for it to be enabled again.
	 */
	private void setSysKeyguardDisabled(boolean disabled) {
		Intent intent = disabled?
				new Intent("com.lock.action_disable_sys_keyguard"): 
				new Intent("com.lock.action_enable_sys_keyguard");
		intent.setPackage(getPackageName());
		startService(intent);
	}

    /**
     * Loading starts at creation so that onBackPressed can show the ad if it has loaded by then.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new SettingAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
	
	/**
	 * The cursor goes to the end of the current tips, and the title shows their length, e.g. 12
	 * characters gives "Unlock Tips (12)"; PasswordTipWatcher receives the dialog as well as the
	 * field, and PasswordConfirmListener gets the old tips.
	 */
	private void showUnlockTipsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		EditText editText = new EditText(getApplicationContext());
		String tips = lockSettings.getUnlockTips();
		editText.setText(tips);
		editText.setSelection(tips.length());
		
		builder.setPositiveButton("确定", new PasswordConfirmListener(this,
				editText, tips)); 
		builder.setNegativeButton("取消", null);
		
		AlertDialog dialog = builder.create();
		dialog.setTitle("Unlock Tips" + " (" + editText.getText().toString().length() + ")");
		dialog.setView(editText);
		
		editText.addTextChangedListener(new PasswordTipWatcher(this, editText, dialog));
		dialog.show();
	}


    final void refreshUnlockTips() {
        unlockTipsText.setText(lockSettings.getUnlockTips());
    }
	
	/**
	 * Stored format 0 shows 12-Hour; every other value shows 24-Hour.
	 */
	final void refreshTimeFormat() {
		String formatName;
		if(lockSettings.getTimeFormat() == 0) {
			formatName = "12-Hour";
		}
		else {
            formatName = "24-Hour";
		}
		timeFormatText.setText(formatName);
	}

    protected void bindViews() {
        lockEnableSwitch = (SwitchView) this.findViewById(R.id.switch_lock_enable);
        soundSwitch = (SwitchView) this.findViewById(R.id.switch_lock_sound);
        vibrateSwitch = (SwitchView) this.findViewById(R.id.switch_lock_vibrate);
        unlockTipsText = (TextView) this.findViewById(R.id.curr_unlock_tips);
        timeFormatText = (TextView) this.findViewById(R.id.curr_time_format);
        unlockRingNewTag = this.findViewById(R.id.unlock_ring_new_tag);
    }

    /**
     * Must run after bindViews and after lockSettings is assigned, since it writes to the bound
     * views and reads stored settings.
     */
    protected void initData() {
        prefs = getSharedPreferences("setting", MODE_PRIVATE);

        // 解锁铃声new标签
        if(isUnlockRingNew()) {
            unlockRingNewTag.setVisibility(View.VISIBLE);
        }
        else {
            unlockRingNewTag.setVisibility(View.GONE);
        }

        // The switches show stored values and change afterwards only through onClick.
        boolean lockEnable   = lockSettings.isLockEnabled();
        boolean soundEnable  = lockSettings.isUnlockSound();
        boolean vibrateEnable = lockSettings.isUnlockVibrate();

        lockEnableSwitch.setChecked(lockEnable);
        soundSwitch.setChecked(soundEnable);
        vibrateSwitch.setChecked(vibrateEnable);

        refreshUnlockTips();
        refreshTimeFormat();
    }

    protected void setListeners() {
        this.findViewById(R.id.btn_back).setOnClickListener(this);
        this.findViewById(R.id.item_screen_security).setOnClickListener(this);
        this.findViewById(R.id.item_lock_style).setOnClickListener(this);
        this.findViewById(R.id.item_time_format).setOnClickListener(this);
        this.findViewById(R.id.item_unlock_ring).setOnClickListener(this);
        this.findViewById(R.id.item_wallpaper_setting).setOnClickListener(this);

        this.findViewById(R.id.item_unlock_tips).setOnClickListener(this);

        this.findViewById(R.id.switch_lock_enable).setOnClickListener(this);
        this.findViewById(R.id.switch_lock_sound).setOnClickListener(this);
        this.findViewById(R.id.switch_lock_vibrate).setOnClickListener(this);
    }
	
	// whether the unlock ring item still shows its "new" tag
	public boolean isUnlockRingNew() {
		// Defaults to true, so the tag shows until markUnlockRingSeen stores false.
		return prefs.getBoolean("ring_hot_tag", true);
	}
	
	public void markUnlockRingSeen() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("ring_hot_tag", false);
		editor.commit();
	}

    @Override
    public void onBackPressed() {
        // Default back handling runs first; an interstitial is then shown only if one has loaded,
        // and nothing happens if loading never started.
        super.onBackPressed();
        if (interstitialAd==null)
            return;
        if (interstitialAd.isLoaded()){
            interstitialAd.show();
        }
    }

    @Override
	public void onClick(View v) {
        if(v.getId() == R.id.item_screen_security) {
            this.openActivity(SecurityActivity.class);
        }

        else if(v.getId() == R.id.item_lock_style) {
            // Dialog order differs from stored style numbers: stored 1 is position 0, 0 is 1, 3 is
            // 2, 2 is 3 and 4 is 4, while any other value leaves position 0 selected.
            int lockStyle = SettingsStore.getInstance(this).getLockStyle();
            // map the stored lock style to its position in the dialog
            int index = 0;
            if(lockStyle == 1) {
                index = 0;
            }
            else if(lockStyle == 0) {
                index = 1;
            }
            else if(lockStyle == 3) {
                index = 2;
            }
            else if(lockStyle == 2) {
                index = 3;
            }
            else if(lockStyle == 4) {
                index = 4;
            }

            showChoiceDialog("Lock Style",
                    new String[]{"Style1", "Style2", "Style3", "Slide up to unlock", "Slide down to unlock"},
                    index,
                    new SettingOptionCallback(this));
        }

        else if(v.getId() == R.id.item_time_format) {
            // The stored format is used directly as the checked index, so it must be 0 or 1 to
            // match an item.
            int index = lockSettings.getTimeFormat();
            showSingleChoiceDialog("Time Format",
                    new String[]{ "12-Hour", "24-Hour"},
                    index,
                    new SettingDialogClickListener(this));
        }

        else if(v.getId() == R.id.item_unlock_ring) {
            this.openActivity(UnlockRingSelectActivity.class);

            // The "new" tag is hidden and its flag stored as soon as the ring screen is opened.
            unlockRingNewTag.setVisibility(View.GONE);
            markUnlockRingSeen();
        }

        else if(v.getId() == R.id.item_wallpaper_setting) {
            this.openActivity(WallpaperSettingActivity.class);
        }

        else if(v.getId() == R.id.item_unlock_tips) {
            this.showUnlockTipsDialog();
        }

        else if(v.getId() == R.id.switch_lock_enable) {
            // The new state is the inverse of the switch's current one; the store is written, the
            // switch updated and then the keyguard service told, keeping all three in step.
            boolean checked = !lockEnableSwitch.isChecked();

            lockSettings.setLockEnabled(checked);
            ((SwitchView) v).setChecked(checked);

            // Enabling this lock asks for the system keyguard to be disabled, and disabling it
            // asks for it back.
            setSysKeyguardDisabled(checked);
        }

        else if(v.getId() == R.id.switch_lock_sound) {
            boolean checked = !soundSwitch.isChecked();

            lockSettings.setUnlockSound(checked);
            soundSwitch.setChecked(checked);

            // The unlock sound is played on every toggle, whichever way it goes.
            LockScreenUtils.playUnlockSound(getApplicationContext());
        }

        else if(v.getId() == R.id.switch_lock_vibrate) {
            boolean checked = !vibrateSwitch.isChecked();

            lockSettings.setUnlockVibrate(checked);
            vibrateSwitch.setChecked(checked);

            LockScreenUtils.vibrate(getApplicationContext(), 30);
        }

        else if(v.getId() == R.id.btn_back) {
            this.finish();
        }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

        lockSettings = SettingsStore.getInstance(this);

        loadInterstitialAd();
        bindViews();
        initData();
        setListeners();
	}	

}
