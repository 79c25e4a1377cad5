package com.appspot.sohguanh.MyCalculatorsAd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, as a launcher does: asks for the package's launch Intent, opens the
 * Activity it names and prints what that screen lists. Not part of the plain test run; the README
 * gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample
{
	@Test
	public void start() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity launcher = Robolectric.buildActivity(screen, launch).setup().get();
		System.out.println(launcher.getTitle() + " (" + screen.getSimpleName() + ")");
		ListAdapter entries = ((ListView)launcher.findViewById(R.id.lvCalculators)).getAdapter();
		for (int i = 0; i < entries.getCount(); i++)
			System.out.println("  " + (i + 1) + ". " + entries.getItem(i));
	}
}
