package com.appspot.sohguanh.MyCalculatorsAd;

import static com.appspot.sohguanh.MyCalculatorsAd.Screens.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 13 to 16: the money calculators. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest
{
	/** Job 13: 1000 at 10% for two years grows to 1210; the amount sought is left blank. */
	@Test
	public void compoundInterest()
	{
		CalCmpInt a = open(CalCmpInt.class);
		pick(a, R.id.spSelectMode, 0);
		type(a, R.id.edtPrincipal, "1000");
		type(a, R.id.edtRate, "10");
		type(a, R.id.edtNumYears, "2");
		type(a, R.id.edtAmt, "");
		tap(a, R.id.btnCalCmpInt);
		assertEquals(1210f, num(a, R.id.edtAmt), 1e-2f);
		assertEquals("1000.0", text(a, R.id.edtPrincipal));
	}

	/** Job 14: 10000 borrowed at 12% over one year, the period given in years. */
	@Test
	public void loan()
	{
		CalLoanAmt a = open(CalLoanAmt.class);
		type(a, R.id.edtPrice, "11000");
		type(a, R.id.edtDwnPaymt, "1000");
		type(a, R.id.edtRate, "12");
		type(a, R.id.edtNumMonths, "1");
		pick(a, R.id.spNumMonthsUnit, 1);
		tap(a, R.id.btnCalLoanAmt);
		assertEquals(10000f, num(a, R.id.txtLoanAmt), 0f);
		assertEquals(939.02f, num(a, R.id.txtLoanMonthlyPaymt), 1e-2f);
		assertEquals(1268.25f, num(a, R.id.txtTtlIntPayable), 1e-1f);
	}

	/** Job 15: 1000 a month for 20 years from 60, at 6%, saved from 30. */
	@Test
	public void retirement()
	{
		CalRetireAmt a = open(CalRetireAmt.class);
		type(a, R.id.edtCurrAge, "30");
		type(a, R.id.edtRetireAge, "60");
		type(a, R.id.edtRate, "6");
		type(a, R.id.edtAmtEaMonth, "1000");
		type(a, R.id.edtNumYears, "20");
		tap(a, R.id.btnCalRetireAmt);
		assertEquals(139580.77f, num(a, R.id.txtMoniesAtRetirement), 1f);
		assertEquals(138.95f, num(a, R.id.txtMoniesEaMonth), 1e-2f);
	}

	/** Job 16: straight line hides the rate, blank after Clear; 1000 down to 100 in 3 years is 300 a year. */
	@Test
	public void depreciation()
	{
		CalDepreciation a = open(CalDepreciation.class);
		assertEquals(View.VISIBLE, a.findViewById(R.id.edtRate).getVisibility());
		pick(a, R.id.spDepMethod, 2);
		assertEquals(View.GONE, a.findViewById(R.id.edtRate).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.txtRateLabel).getVisibility());
		tap(a, R.id.btnClear);
		type(a, R.id.edtCost, "1000");
		type(a, R.id.edtScrap, "100");
		type(a, R.id.edtNumYears, "3");
		tap(a, R.id.btnCalDepreciation);
		assertEquals(300f, num(a, R.id.txtYrlyDep), 1e-3f);
		pick(a, R.id.spDepMethod, 1);
		assertEquals(View.VISIBLE, a.findViewById(R.id.txtRateLabel).getVisibility());
	}
}
