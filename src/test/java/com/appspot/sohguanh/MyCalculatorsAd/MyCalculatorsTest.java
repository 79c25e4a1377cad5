/*
 * Checks that the launcher lists every calculator and that each row starts the right screen. It
 * opens the launcher through Screens, taps each row in turn and compares the class named in the
 * started Intent with the expected one. It then passes that same Intent to Screens.start, so each
 * target screen must also build and set up.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCalculatorsTest
{
	/** Job 0: the launcher lists sixteen calculators and a tap opens the one named. */
	@Test
	public void listsTheCalculatorsAndOpensTheTappedOne()
	{
		MyCalculators launcher = Screens.open(MyCalculators.class);
		ListView list = (ListView)launcher.findViewById(R.id.lvCalculators);
		assertEquals(16, list.getAdapter().getCount());
		// The order here must match the list rows, since row i is expected to start screens[i].
		Class<?>[] screens = {
			CalLog.class, CalPulley.class, CalRtTriangle.class, CalIsosTriangle.class,
			CalConcreteCut.class, CalEqSpace.class, CalCirCut.class, CalGoldenRatio.class,
			CalTankVol.class, CalResColorCode.class, CalAirCoreInduct.class, CalVCRP.class,
			CalCmpInt.class, CalLoanAmt.class, CalRetireAmt.class, CalDepreciation.class
		};
		for (int i = 0; i < screens.length; i++)
		{
			shadowOf(list).performItemClick(i);
			Intent started = shadowOf(launcher).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// asSubclass turns the wildcard Class<?> into the Activity subtype that Screens.start
			// requires.
			Screens.start(screens[i].asSubclass(android.app.Activity.class), started);
		}
		assertEquals("Log volume", list.getAdapter().getItem(0));
	}
}
