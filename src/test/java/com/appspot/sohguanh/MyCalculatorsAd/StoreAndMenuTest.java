/*
 * Checks behaviour that the calculator screens share, through the Screens helpers. The first test
 * sets inputs, reopens a screen as a fresh instance and expects the earlier state back. It also
 * recreates a kept controller to mimic rotation. The second test drives the options menu and the
 * Clear button.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

import static com.appspot.sohguanh.MyCalculatorsAd.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 17 and 18: what every screen shares. */
@RunWith(RobolectricTestRunner.class)
public class StoreAndMenuTest
{
	/** Job 17: reopened screens show the inputs, units and mode they were left with; a rotation keeps the text. */
	@Test
	public void lastInputsComeBack()
	{
		// The values typed below are "2" and "6", yet after reopening the fields read "2.0" and
		// "6.0". So a reopened screen shows its values in float form rather than the typed string.
		CalLog log = open(CalLog.class);
		tap(log, R.id.rdoImperialUnit);
		pick(log, R.id.spLogShape, 1);
		type(log, R.id.edtLogRectSide1, "2");
		pick(log, R.id.spLogRectSide1Unit, 1);
		type(log, R.id.edtLogRectSide2, "6");
		pick(log, R.id.spLogRectSide2Unit, 0);
		type(log, R.id.edtLogRectLength, "3");
		pick(log, R.id.spLogRectLengthUnit, 2);
		tap(log, R.id.btnCalVolume);

		// The asserts below tie spinner positions to entries: shape 1 is "Rectangle", and unit
		// positions 0, 1 and 2 are "in", "ft" and "yd".
		log = open(CalLog.class);
		assertTrue(((RadioButton)log.findViewById(R.id.rdoImperialUnit)).isChecked());
		assertFalse(((RadioButton)log.findViewById(R.id.rdoSIUnit)).isChecked());
		assertEquals("Rectangle", selected(log, R.id.spLogShape));
		assertEquals("2.0", text(log, R.id.edtLogRectSide1));
		assertEquals("ft", selected(log, R.id.spLogRectSide1Unit));
		assertEquals("6.0", text(log, R.id.edtLogRectSide2));
		assertEquals("in", selected(log, R.id.spLogRectSide2Unit));
		assertEquals("yd", selected(log, R.id.spLogRectLengthUnit));

		CalVCRP vcrp = open(CalVCRP.class);
		pick(vcrp, R.id.spSelectMode, 3);
		type(vcrp, R.id.edtVolt, "0");
		type(vcrp, R.id.edtAmp, "2");
		type(vcrp, R.id.edtOhm, "5");
		type(vcrp, R.id.edtWatt, "0");
		tap(vcrp, R.id.btnCalVCRP);
		// The controller is kept instead of calling open, because recreate below needs it.
		ActivityController<CalVCRP> again = start(CalVCRP.class);
		vcrp = again.get();
		assertEquals(3, ((Spinner)vcrp.findViewById(R.id.spSelectMode)).getSelectedItemPosition());
		assertEquals("2.0", text(vcrp, R.id.edtAmp));
		assertEquals("5.0", text(vcrp, R.id.edtOhm));

		// "7" is typed but not calculated. It comes back as "7", not "7.0", so recreation restores
		// the view's own text rather than a reformatted stored value.
		type(vcrp, R.id.edtVolt, "7");
		vcrp = again.recreate().get();
		assertEquals("7", text(vcrp, R.id.edtVolt));
		assertEquals(3, ((Spinner)vcrp.findViewById(R.id.spSelectMode)).getSelectedItemPosition());
	}

	/** Job 18: About shows the app's name and message with OK; Clear empties the inputs; Close finishes. */
	@Test
	public void aboutClearAndClose()
	{
		CalCmpInt a = open(CalCmpInt.class);
		// In this menu, item id 0 is About and id 1 is Close.
		Menu menu = shadowOf(a).getOptionsMenu();
		assertEquals("About", menu.findItem(0).getTitle().toString());
		menu.performIdentifierAction(0, 0);
		// Idling the main looper lets the dialog that About posts appear before it is read.
		idle();
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.app_name), shadowOf(about).getTitle().toString());
		assertEquals(a.getString(R.string.about_msg), dialogMessage());
		about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// After OK, dialogMessage returns null because no dialog is showing.
		assertNull(dialogMessage());

		type(a, R.id.edtPrincipal, "1000");
		type(a, R.id.edtRate, "5");
		tap(a, R.id.btnClear);
		assertEquals("", text(a, R.id.edtPrincipal));
		assertEquals("", text(a, R.id.edtRate));

		// This is checked first so that the finish below is shown to come from Close.
		assertFalse(a.isFinishing());
		menu.performIdentifierAction(1, 0);
		assertTrue(a.isFinishing());
	}
}
