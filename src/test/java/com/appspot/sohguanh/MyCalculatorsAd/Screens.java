package com.appspot.sohguanh.MyCalculatorsAd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * What a user does on a screen, as Robolectric calls: open it as the launcher does, type, pick a
 * spinner entry, tap, read.
 */
class Screens
{
	static <T extends Activity> ActivityController<T> start(Class<T> screen)
	{
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent)
	{
		return Robolectric.buildActivity(screen, intent).setup();
	}

	static <T extends Activity> T open(Class<T> screen)
	{
		return start(screen).get();
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void type(Activity a, int id, String text)
	{
		((TextView)a.findViewById(id)).setText(text);
	}

	static void pick(Activity a, int id, int position)
	{
		((Spinner)a.findViewById(id)).setSelection(position);
		idle();
	}

	static void tap(Activity a, int id)
	{
		a.findViewById(id).performClick();
		idle();
	}

	static String text(Activity a, int id)
	{
		return ((TextView)a.findViewById(id)).getText().toString();
	}

	/** The entry a spinner shows. */
	static String selected(Activity a, int id)
	{
		return (String)((Spinner)a.findViewById(id)).getSelectedItem();
	}

	static float num(Activity a, int id)
	{
		return Float.parseFloat(text(a, id));
	}

	/**
	 * Opens the screen that a started for a result, lets the user act on it, and hands what it
	 * finished with back to a.
	 */
	static <T extends Activity> void answer(Activity a, Class<T> screen, Consumer<T> user)
	{
		ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(screen.getName(), request.intent.getComponent().getClassName());
		T b = start(screen, request.intent).get();
		user.accept(b);
		shadowOf(a).receiveResult(request.intent, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
		idle();
	}

	/** The message of the dialog on screen, or null when none shows. */
	static String dialogMessage()
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
	}
}
