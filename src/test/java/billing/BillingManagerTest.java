/*
 * Robolectric tests for how GameApp starts billing and ads, and for purchases made through
 * IabHelper. They check setup with and without the store package, the developer payload kept in
 * preferences, restoring owned purchases, paid and cancelled flows, replayed orders, the dialogs
 * shown before setup, and disposal. A grant is seen as a "granted item N" line under the
 * EzAppUtils tag, and analytics as hits under GoogleAnalytics. Purchase handling reaches the UI
 * thread through the render thread, so tests that check grants call idle() before asserting.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ezjoynetwork.finditout.GameApp;
import com.ezjoynetwork.finditout.R;
import com.ezjoynetwork.render.GameActivity;

import iab.IabHelper;
import iab.IabResult;
import iab.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
	private static void installStore() {
		// EzAppUtils.isGoogleMarketExisted looks this package up, so a test that skips this step
		// runs without the store.
		PackageInfo store = new PackageInfo();
		store.packageName = "com.android.vending";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
	}
	
	/** GameApp's activity preferences, as initBilling finds them. */
	private static void setPayload(String payload) {
		// commit() writes synchronously, so the payload is stored before the activity is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("GameApp", Context.MODE_PRIVATE).edit()
				.putString("DeveloperPayload", payload).commit();
	}
	
	/** Waits for the render thread's tasks, then runs what they posted to the UI thread. */
	private static void idle() throws InterruptedException {
		// The render thread's Handler runs tasks in posting order, so the latch is counted down
		// only after every earlier task; if that takes more than 5 seconds the assertion fails.
		CountDownLatch done = new CountDownLatch(1);
		GameActivity.instance.runOnRenderThread(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
	
	private static String dialogMessage() {
		// Reads the newest alert dialog, which GameApp.onCreateDialog builds for ids 1 and 2.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
	
	@Test
	public void startsWithAdContainersAndBilling() {
		installStore();
		GameApp app = Robolectric.buildActivity(GameApp.class).setup().get();
		assertSame(app, GameApp.instance);
		assertNotNull(app.findViewById(R.id.ad_layout_top));
		assertNotNull(app.findViewById(R.id.ad_layout_bottom));
		assertNotNull(BillingManager.instance.adManager);
		// With the store installed, IabHelper.startSetup reports success at once, and the state is
		// expected to be 1.
		assertEquals(1, BillingManager.instance.setupState);
	}
	
	@Test
	public void payloadIsMadeOnceAndKept() {
		ActivityController<GameApp> first = Robolectric.buildActivity(GameApp.class).setup();
		String payload = first.get().getPreferences(Context.MODE_PRIVATE).getString("DeveloperPayload", "");
		// The payload must be 12 to 17 lowercase letters or digits.
		assertTrue(payload, payload.matches("[a-z0-9]{12,17}"));
		first.destroy();
		// A second launch after destroy must read the stored payload, not make a new one.
		GameApp second = Robolectric.buildActivity(GameApp.class).setup().get();
		assertEquals(payload, second.getPreferences(Context.MODE_PRIVATE).getString("DeveloperPayload", ""));
	}
	
	@Test
	public void withoutStoreNoHelperIsMade() {
		Robolectric.buildActivity(GameApp.class).setup();
		// Without the store package no helper is made, and the state is -1.
		assertNull(BillingManager.instance.iabHelper);
		assertEquals(-1, BillingManager.instance.setupState);
	}
	
	@Test
	public void ownedPurchasesWithThisPayloadAreRestored() throws InterruptedException {
		setPayload("restorepayload1");
		IabHelper.putOwnedPurchase(new Purchase("order-own", "item_02", "restorepayload1"));
		// Only the purchase whose payload matches the stored one may be granted; item_03 belongs
		// to another payload and must log nothing.
		IabHelper.putOwnedPurchase(new Purchase("order-foreign", "item_03", "otherinstallation"));
		installStore();
		Robolectric.buildActivity(GameApp.class).setup();
		idle();
		assertEquals(List.of("granted item 2"), logs("EzAppUtils"));
	}
	
	@Test
	public void paidPurchaseIsGrantedAndReported() throws InterruptedException {
		installStore();
		GameApp app = Robolectric.buildActivity(GameApp.class).setup().get();
		// Expected to open the store's purchase screen for item_00 with request code 10001.
		BillingManager.instance.purchase(0, 0);
		IntentForResult screen = shadowOf(app).getNextStartedActivityForResult();
		assertEquals(10001, screen.requestCode);
		assertEquals("com.android.vending", screen.intent.getPackage());
		// Delivering RESULT_OK is the only way to pay: handleActivityResult then makes a Purchase
		// with a random order id and reports success.
		shadowOf(app).receiveResult(screen.intent, Activity.RESULT_OK, new Intent());
		idle();
		assertEquals(List.of("granted item 0"), logs("EzAppUtils"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Congratulations, "));
		List<String> hits = logs("GoogleAnalytics");
		// Exactly two hits: a transaction with revenue 0.99, then an item hit for coins1599, sku
		// item_00, price 0.99.
		assertEquals(2, hits.size());
		assertTrue(hits.get(0), hits.get(0).contains("type=transaction") && hits.get(0).contains("revenue=0.99"));
		assertTrue(hits.get(1), hits.get(1).contains("type=item") && hits.get(1).contains("name=coins1599")
				&& hits.get(1).contains("sku=item_00") && hits.get(1).contains("price=0.99"));
	}
	
	@Test
	public void cancelledPurchaseGrantsNothing() throws InterruptedException {
		installStore();
		GameApp app = Robolectric.buildActivity(GameApp.class).setup().get();
		BillingManager.instance.purchase(0, 0);
		// A cancel makes the helper report response 1 with a null purchase, so nothing is granted
		// and no toast is shown.
		shadowOf(app).receiveResult(shadowOf(app).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		idle();
		assertTrue(logs("EzAppUtils").isEmpty());
		assertNull(ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void replayedOrderIsNotGrantedTwice() throws InterruptedException {
		setPayload("replaypayload12");
		Purchase order = new Purchase("order-replayed", "item_01", "replaypayload12");
		IabHelper.putOwnedPurchase(order);
		installStore();
		Robolectric.buildActivity(GameApp.class).setup().destroy();
		// The same order id is owned again for the second launch, which must not grant it, so the
		// one log line comes from the first launch.
		IabHelper.putOwnedPurchase(order);
		Robolectric.buildActivity(GameApp.class).setup();
		idle();
		assertEquals(List.of("granted item 1"), logs("EzAppUtils"));
	}
	
	@Test
	public void purchaseBeforeSetupShowsDialogs() {
		GameApp app = Robolectric.buildActivity(GameApp.class).setup().get();
		BillingManager.instance.purchase(0, 0);
		// No store is installed here, so setup has not succeeded and purchase shows the not-ready
		// dialog.
		assertEquals(app.getString(R.string.billing_not_ready), dialogMessage());
		// Failure code 3 given to a SetupListener must make the next purchase show the
		// billing_failed dialog instead.
		new SetupListener(BillingManager.instance).onSetupFinished(new IabResult(3));
		BillingManager.instance.purchase(0, 0);
		assertEquals(app.getString(R.string.billing_failed), dialogMessage());
	}
	
	@Test
	public void destroyDisposesBilling() {
		installStore();
		ActivityController<GameApp> app = Robolectric.buildActivity(GameApp.class).setup();
		BillingManager.instance.purchase(0, 0);
		app.destroy();
		// Destroying runs dispose, which ends with GameApp.release.
		assertNull(GameApp.instance);
		// After disposal, the pending flow's request code 10001 must no longer count as handled.
		assertFalse(BillingManager.instance.handleActivityResult(10001, Activity.RESULT_OK, new Intent()));
	}
}
