package com.ezjoynetwork.finditout;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.ezjoynetwork.render.GameActivity;

import billing.BillingManager;

/**
 * The game's activity: holds the two ad containers and starts billing, then ads.
 */
public final class GameApp extends GameActivity {
	public static GameApp instance = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// The layout comes first: initAds looks up the ad containers in it.
		setContentView(R.layout.main);
		BillingManager.instance = new BillingManager();
		BillingManager.instance.initBilling(this);
		BillingManager.instance.initAds(this);
	}
	
	/**
	 * Dialogs that BillingManager.purchase shows: 1 while billing is not set up, 2 when setup failed.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 1:
			return new AlertDialog.Builder(this).setMessage(R.string.billing_not_ready).setPositiveButton(android.R.string.ok, null).create();
		case 2:
			return new AlertDialog.Builder(this).setMessage(R.string.billing_failed).setPositiveButton(android.R.string.ok, null).create();
		default:
			return super.onCreateDialog(id);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The store's purchase screen answers here.
		if (!BillingManager.instance.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onDestroy() {
		// dispose ends with release(), so instance is null afterwards.
		BillingManager.instance.dispose(this);
		super.onDestroy();
	}
	
	public static void release() {
		instance = null;
	}
}
