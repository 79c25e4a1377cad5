/*
 * Checks how the calculator screens respond to empty, out-of-range or cancelled input. A missing
 * required field or a bad angle brings up a dialog whose message must equal the matching error
 * string. Some blank fields are read as 0 with no dialog, and Cancel on a child screen leaves the
 * parent's fields unchanged. Child screens are driven through answer, and a null from
 * getNextStartedActivityForResult shows that no picker was opened.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

import static com.appspot.sohguanh.MyCalculatorsAd.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the screens do with empty, bad or refused input. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest
{
	@Test
	public void emptyRequiredFieldShowsError1()
	{
		CalLog log = open(CalLog.class);
		pick(log, R.id.spLogShape, 0);
		type(log, R.id.edtLogDiameter, "");
		type(log, R.id.edtLogLength, "2");
		tap(log, R.id.btnCalVolume);
		assertEquals(log.getString(R.string.error_1), dialogMessage());
		// The result keeps its initial 0.0, so nothing was computed after the error.
		assertEquals("0.0", text(log, R.id.txtCalVolume));

		CalTankVol tank = open(CalTankVol.class);
		pick(tank, R.id.spTankShape, 1);
		type(tank, R.id.edtTankDiameter, "2");
		// The cylinder's blank length raises the same error_1 as CalLog's blank diameter.
		type(tank, R.id.edtTankLength, "");
		tap(tank, R.id.btnCalVolume);
		assertEquals(tank.getString(R.string.error_1), dialogMessage());
	}

	@Test
	public void angleOver90ShowsError4()
	{
		CalRtTriangle a = open(CalRtTriangle.class);
		type(a, R.id.edtRtTriangleTopAngle, "0");
		type(a, R.id.edtRtTriangleBaseAngle, "95");
		tap(a, R.id.btnCalRtTriangle);
		assertEquals(a.getString(R.string.error_4), dialogMessage());
		// The refused angle stops the screen before it starts the picker for a result.
		assertNull(shadowOf(a).getNextStartedActivityForResult());
	}

	@Test
	public void topAngleOf180ShowsError5()
	{
		CalIsosTriangle a = open(CalIsosTriangle.class);
		type(a, R.id.edtIsosTriangleTopAngle, "180");
		tap(a, R.id.btnCalIsosTriangle);
		assertEquals(a.getString(R.string.error_5), dialogMessage());
		assertNull(shadowOf(a).getNextStartedActivityForResult());
	}

	/** A blank field is 0 on its own. */
	@Test
	public void aBlankFieldIsZeroOnItsOwn()
	{
		// Tanks of 2 m by 3 m (by 1 m), no filled height: the whole volume still shows.
		CalTankVol t = open(CalTankVol.class);
		// Diameter 2 m and length 3 m give π × 1² × 3 = 3π m³, although the filled height is
		// blank.
		pick(t, R.id.spTankShape, 2);
		type(t, R.id.edtTankDiameter, "2");
		pick(t, R.id.spTankDiameterUnit, 2);
		type(t, R.id.edtTankLength, "3");
		pick(t, R.id.spTankLengthUnit, 2);
		type(t, R.id.edtTankFilledHt, "");
		pick(t, R.id.spCalVolUnit, 2);
		tap(t, R.id.btnCalVolume);
		assertEquals(3 * (float)Math.PI, num(t, R.id.txtTotalVolume), 1e-4f);
		// Only the width unit is picked. 1 × 2 × 3 = 6 m³ shows that the height and length carry
		// the m from the cylinder panel, and the still-blank fill gives 0.
		pick(t, R.id.spTankShape, 0);
		type(t, R.id.edtTankRectHt, "1");
		type(t, R.id.edtTankRectWidth, "2");
		pick(t, R.id.spTankRectWidthUnit, 2);
		type(t, R.id.edtTankRectLength, "3");
		tap(t, R.id.btnCalVolume);
		assertEquals(6f, num(t, R.id.txtTotalVolume), 1e-5f);
		assertEquals(0f, num(t, R.id.txtFilledVolume), 0f);

		// No down payment, left blank.
		CalLoanAmt l = open(CalLoanAmt.class);
		type(l, R.id.edtPrice, "10000");
		// With the down payment blank, the whole price of 10000 is borrowed.
		type(l, R.id.edtDwnPaymt, "");
		type(l, R.id.edtRate, "12");
		type(l, R.id.edtNumMonths, "12");
		tap(l, R.id.btnCalLoanAmt);
		assertEquals(10000f, num(l, R.id.txtLoanAmt), 0f);
		assertEquals(939.02f, num(l, R.id.txtLoanMonthlyPaymt), 1e-2f);

		// A side that the volume needs left blank gives 0, with no error shown.
		CalLog log = open(CalLog.class);
		// A blank diameter on the cylinder panel brings up a dialog, but a blank second side here
		// gives no dialog and a volume of 0.
		pick(log, R.id.spLogShape, 1);
		type(log, R.id.edtLogRectSide1, "2");
		type(log, R.id.edtLogRectSide2, "");
		type(log, R.id.edtLogRectLength, "3");
		tap(log, R.id.btnCalVolume);
		assertNull(dialogMessage());
		assertEquals(0f, num(log, R.id.txtCalVolume), 0f);
	}

	/** The right triangle's picker with one chosen field blank computes nothing. */
	@Test
	public void aBlankChosenFieldComputesNothing()
	{
		CalRtTriangle rt = open(CalRtTriangle.class);
		type(rt, R.id.edtRtTriangleTopAngle, "30");
		type(rt, R.id.edtRtTriangleDiagonal, "");
		tap(rt, R.id.btnCalRtTriangle);
		answer(rt, CalRtTriangleX.class, x -> {
			tap(x, R.id.rdoTopAngleDiagonal);
			tap(x, R.id.btnOk);
		});
		// The blank diagonal stays blank, and the rise keeps its initial 0.0.
		assertEquals("", text(rt, R.id.edtRtTriangleDiagonal));
		assertEquals("0.0", text(rt, R.id.edtRtTriangleRise));
	}

	@Test
	public void cancelLeavesTheFieldsAsTheyWere()
	{
		CalRtTriangle rt = open(CalRtTriangle.class);
		type(rt, R.id.edtRtTriangleRise, "4");
		type(rt, R.id.edtRtTriangleBase, "3");
		tap(rt, R.id.btnCalRtTriangle);
		answer(rt, CalRtTriangleX.class, x -> {
			tap(x, R.id.rdoRiseBase);
			tap(x, R.id.btnCancel);
		});
		// Cancel on the picker leaves the diagonal at its initial 0.0 rather than the 5 that rise
		// 4 and base 3 would give.
		assertEquals("0.0", text(rt, R.id.edtRtTriangleDiagonal));

		CalConcreteCut c = open(CalConcreteCut.class);
		type(c, R.id.edtConcreteWidth, "2");
		// Tapping the field opens MyCalculatorsEdit, and Cancel there discards the 9 typed into
		// it.
		tap(c, R.id.edtConcreteWidth);
		answer(c, MyCalculatorsEdit.class, e -> {
			type(e, R.id.edtText, "9");
			tap(e, R.id.btnCancel);
		});
		assertEquals("2", text(c, R.id.edtConcreteWidth));
	}
}
