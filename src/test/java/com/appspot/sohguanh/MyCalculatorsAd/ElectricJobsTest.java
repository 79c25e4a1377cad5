package com.appspot.sohguanh.MyCalculatorsAd;

import static com.appspot.sohguanh.MyCalculatorsAd.Screens.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 10 to 12: the electronics calculators. */
@RunWith(RobolectricTestRunner.class)
public class ElectricJobsTest
{
	/** Job 10: yellow, violet, red, gold is 4.7 kohm at 5%. */
	@Test
	public void resistorColourCode()
	{
		CalResColorCode a = open(CalResColorCode.class);
		pick(a, R.id.spBand1, 4);
		pick(a, R.id.spBand2, 7);
		pick(a, R.id.spBand3, 2);
		pick(a, R.id.spTolerance, 2);
		tap(a, R.id.btnCalResColorCode);
		assertEquals("4.7 Kohm and 5% tolerance", text(a, R.id.txtResult));
	}

	/** Job 11: ten turns, 2.54 cm across and 5.08 cm long, is 100/98 uH. */
	@Test
	public void airCoreInductance()
	{
		CalAirCoreInduct a = open(CalAirCoreInduct.class);
		type(a, R.id.edtCoilDiameter, "2.54");
		pick(a, R.id.spCoilDiameterUnit, 0);
		type(a, R.id.edtCoilLength, "5.08");
		pick(a, R.id.spCoilLengthUnit, 0);
		type(a, R.id.edtNumOfTurn, "10");
		tap(a, R.id.btnCalAirCoreInduct);
		String result = text(a, R.id.txtResult);
		assertEquals(" uH", result.substring(result.indexOf(' ')));
		assertEquals(1.0204082f, Float.parseFloat(result.substring(0, result.indexOf(' '))), 1e-5f);
	}

	/** Job 12: 12 V and 2 A give 6 ohm and 24 W; the two sought are left blank. */
	@Test
	public void voltAmpOhmWatt()
	{
		CalVCRP a = open(CalVCRP.class);
		pick(a, R.id.spSelectMode, 0);
		type(a, R.id.edtVolt, "12");
		type(a, R.id.edtAmp, "2");
		type(a, R.id.edtOhm, "");
		type(a, R.id.edtWatt, "");
		tap(a, R.id.btnCalVCRP);
		assertEquals(6f, num(a, R.id.edtOhm), 0f);
		assertEquals(24f, num(a, R.id.edtWatt), 0f);
	}
}
