package com.appspot.sohguanh.MyCalculatorsAd;

import static com.appspot.sohguanh.MyCalculatorsAd.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Jobs 1 to 9: the building and workshop calculators. */
@RunWith(RobolectricTestRunner.class)
public class MeasureJobsTest
{
	/** Job 1: a cylinder log, each dimension in its own SI unit, volume in m. */
	@Test
	public void logVolume()
	{
		CalLog a = open(CalLog.class);
		pick(a, R.id.spLogShape, 0);
		type(a, R.id.edtLogDiameter, "50");
		pick(a, R.id.spLogDiameterUnit, 1);
		type(a, R.id.edtLogLength, "2");
		pick(a, R.id.spLogLengthUnit, 2);
		pick(a, R.id.spCalVolUnit, 2);
		tap(a, R.id.btnCalVolume);
		assertEquals(0.39269908f, num(a, R.id.txtCalVolume), 1e-7f);
	}

	/** Job 2: rpm from a 20 cm pulley and a belt at 10 m/s. */
	@Test
	public void pulleyRpm()
	{
		CalPulley a = open(CalPulley.class);
		pick(a, R.id.spPulleyCalX, 1);
		type(a, R.id.edtPulleyDiameter, "20");
		type(a, R.id.edtPulleyBeltSpeed, "10");
		pick(a, R.id.spPulleyBeltSpeedUnit, 0);
		tap(a, R.id.btnCalPulley);
		assertEquals("954", text(a, R.id.edtPulleyRPM));

		// Where a comma is the decimal separator, a worked-out speed or diameter is read back
		// by the next calculation.
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try
		{
			pick(a, R.id.spPulleyCalX, 2);
			tap(a, R.id.btnCalPulley);
			pick(a, R.id.spPulleyCalX, 0);
			tap(a, R.id.btnCalPulley);
			assertEquals(20f, num(a, R.id.edtPulleyDiameter), 1e-3f);
			pick(a, R.id.spPulleyCalX, 2);
			tap(a, R.id.btnCalPulley);
			assertEquals(9.9903f, num(a, R.id.edtPulleyBeltSpeed), 1e-3f);
		}
		finally
		{
			Locale.setDefault(locale);
		}
	}

	/** Job 3: top angle and diagonal known; all five filled; the view draws the triangle. */
	@Test
	public void rightTriangle()
	{
		CalRtTriangle a = open(CalRtTriangle.class);
		type(a, R.id.edtRtTriangleTopAngle, "30");
		type(a, R.id.edtRtTriangleDiagonal, "10");
		tap(a, R.id.btnCalRtTriangle);
		answer(a, CalRtTriangleX.class, x -> {
			tap(x, R.id.rdoTopAngleDiagonal);
			tap(x, R.id.btnOk);
		});
		assertEquals(60f, num(a, R.id.edtRtTriangleBaseAngle), 1e-4f);
		assertEquals(8.660254f, num(a, R.id.edtRtTriangleRise), 1e-4f);
		assertEquals(5f, num(a, R.id.edtRtTriangleBase), 1e-4f);

		final List<String> labels = new ArrayList<String>();
		final float[][] lines = new float[1][];
		a.findViewById(R.id.rtTriangleView).draw(new Canvas() {
			@Override public void drawText(String t, float x, float y, Paint p) { labels.add(t); }
			@Override public void drawLines(float[] pts, Paint p) { lines[0] = pts; }
		});
		assertTrue(labels.containsAll(List.of("Top angle", "Base angle", "Diagonal", "Rise", "Base")));
		float[] l = lines[0];
		assertEquals("rise upright", l[0], l[2], 0f);
		assertEquals("base level", l[5], l[7], 0f);
		assertTrue("diagonal from the base's end to the rise's top",
				l[8] == l[6] && l[9] == l[7] && l[10] == l[0] && l[11] == l[1] && l[6] > l[0] && l[1] < l[3]);
	}

	/** Job 4: side and base known. */
	@Test
	public void isoscelesTriangle()
	{
		CalIsosTriangle a = open(CalIsosTriangle.class);
		type(a, R.id.edtIsosTriangleSide, "10");
		type(a, R.id.edtIsosTriangleBase, "12");
		tap(a, R.id.btnCalIsosTriangle);
		answer(a, CalIsosTriangleX.class, x -> {
			tap(x, R.id.rdoSideBase);
			tap(x, R.id.btnOk);
		});
		assertEquals(73.7398f, num(a, R.id.edtIsosTriangleTopAngle), 1e-3f);
		assertEquals(53.1301f, num(a, R.id.edtIsosTriangleBaseAngle), 1e-3f);
		assertEquals(8f, num(a, R.id.edtIsosTriangleHt), 1e-4f);
	}

	/** Option 1 takes the top angle and the base, whatever the height field holds. */
	@Test
	public void isoscelesTopAngleAndBase()
	{
		CalIsosTriangle a = open(CalIsosTriangle.class);
		type(a, R.id.edtIsosTriangleTopAngle, "60");
		type(a, R.id.edtIsosTriangleBase, "10");
		type(a, R.id.edtIsosTriangleHt, "0");
		tap(a, R.id.btnCalIsosTriangle);
		answer(a, CalIsosTriangleX.class, x -> {
			tap(x, R.id.rdoTopAngleBase);
			tap(x, R.id.btnOk);
		});
		assertEquals(10f, num(a, R.id.edtIsosTriangleSide), 1e-4f);
		assertEquals(8.660254f, num(a, R.id.edtIsosTriangleHt), 1e-4f);
		assertEquals(10f, num(a, R.id.edtIsosTriangleBase), 1e-4f);
	}

	/** Job 5: square blocks of 240 kg over a 3.5 m by 2 m slab; the slab length typed on the edit screen. */
	@Test
	public void concreteCut()
	{
		CalConcreteCut a = open(CalConcreteCut.class);
		tap(a, R.id.rdoConcreteSquare);
		type(a, R.id.edtConcreteWt, "240");
		type(a, R.id.edtConcreteWtVol, "2400");
		type(a, R.id.edtConcreteThick, "10");
		pick(a, R.id.spConcreteThickUnit, 0);
		tap(a, R.id.edtConcreteSlabLength);
		answer(a, MyCalculatorsEdit.class, e -> {
			assertEquals("0.0", text(e, R.id.edtText));
			type(e, R.id.edtText, "3.5");
			tap(e, R.id.btnOk);
		});
		assertEquals("3.5", text(a, R.id.edtConcreteSlabLength));
		pick(a, R.id.spConcreteSlabLengthUnit, 1);
		type(a, R.id.edtConcreteSlabWidth, "2");
		pick(a, R.id.spConcreteSlabWidthUnit, 1);
		tap(a, R.id.btnCalConcreteCut);
		assertEquals("At 2400.0 kg/m3, a concrete block of 100.0 cm (width) x 100.0 cm (height) x 10.0 cm (thickness) weighs approx 240.0 kg",
				text(a, R.id.txtBlock));
		assertEquals("Total Blocks = 8\nTotal Cut Length = 9.50 m\nTotal Cut Area = 0.95 m2", text(a, R.id.txtBlockSummary));
	}

	/** Job 6: nine 10 cm poles over 100 m, poles at both ends, spacing sought in cm left blank. */
	@Test
	public void equalSpacing()
	{
		CalEqSpace a = open(CalEqSpace.class);
		type(a, R.id.edtLength, "100");
		pick(a, R.id.spLengthUnit, 0);
		type(a, R.id.edtWidth, "10");
		type(a, R.id.edtPoleNumber, "9");
		type(a, R.id.edtAngle, "0");
		type(a, R.id.edtSpacing, "");
		tap(a, R.id.rdoPoleBothEndYes);
		pick(a, R.id.spSpacingUnit, 0);
		tap(a, R.id.btnCalEqSpace);
		assertEquals(1238.75f, num(a, R.id.edtSpacing), 1e-2f);
	}

	/** Job 7: flat 20 wide, 10 high tiles round a circle of radius 100; no gap, left blank. */
	@Test
	public void circleCut()
	{
		CalCirCut a = open(CalCirCut.class);
		type(a, R.id.edtOuterRadius, "100");
		type(a, R.id.edtTileHt, "10");
		type(a, R.id.edtTileWidth, "20");
		type(a, R.id.edtTileGapWidth, "");
		tap(a, R.id.btnCalCirCut);
		assertEquals("32", text(a, R.id.txtNumTile));
		assertEquals(89.51847f, num(a, R.id.txtInR), 1e-3f);
		assertEquals(628.3185f, num(a, R.id.txtOutC), 1e-3f);
	}

	/** Job 8: three numbers from 10. */
	@Test
	public void goldenRatio()
	{
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		CalGoldenRatio a = open(CalGoldenRatio.class);
		type(a, R.id.edtStartDimen, "10");
		type(a, R.id.edtTotalNumber, "3");
		tap(a, R.id.btnCalGoldenRatio);
		ListView list = (ListView)a.findViewById(android.R.id.list);
		assertEquals(3, list.getAdapter().getCount());
		float[] expected = { 10f, 16.18034f, 26.18034f };
		for (int i = 0; i < 3; i++)
		{
			TextView row = (TextView)list.getAdapter().getView(i, null, list).findViewById(R.id.txtItemName);
			assertEquals(expected[i], Float.parseFloat(row.getText().toString()), 1e-4f);
		}

		// The shown list is resized, as by the keyboard closing, while a longer one is worked
		// out: no crash.
		type(a, R.id.edtTotalNumber, "60");
		a.findViewById(R.id.btnCalGoldenRatio).performClick();
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() - 1);
		idle();
		// A row far down asked for first leaves the rows before it right.
		float[] numbers = MyCalculatorsFormula.golden_ratio_number(10, 60);
		list.getAdapter().getView(59, null, list);
		for (int i = 0; i < 60; i++)
		{
			TextView row = (TextView)list.getAdapter().getView(i, null, list).findViewById(R.id.txtItemName);
			assertEquals("" + numbers[i], row.getText().toString());
		}
	}

	/** Job 9: a 3 m by 2 m by 1 m rectangle tank filled to 50 cm. */
	@Test
	public void tankVolume()
	{
		CalTankVol a = open(CalTankVol.class);
		pick(a, R.id.spTankShape, 0);
		type(a, R.id.edtTankRectHt, "1");
		pick(a, R.id.spTankRectHtUnit, 2);
		type(a, R.id.edtTankRectWidth, "2");
		pick(a, R.id.spTankRectWidthUnit, 2);
		type(a, R.id.edtTankRectLength, "3");
		pick(a, R.id.spTankRectLengthUnit, 2);
		type(a, R.id.edtTankFilledHt, "50");
		pick(a, R.id.spTankFilledHtUnit, 1);
		pick(a, R.id.spCalVolUnit, 2);
		tap(a, R.id.btnCalVolume);
		assertEquals(6f, num(a, R.id.txtTotalVolume), 1e-5f);
		assertEquals(3f, num(a, R.id.txtFilledVolume), 1e-5f);
	}
}
