/*
 * Shows a list of calculator names and opens the matching screen when one is tapped. onCreate sets
 * the layout, then init fills the ListView from R.array.calculators. Each tapped row's position
 * picks the activity class at the same index of s_calculators.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Launcher: lists the calculators by name; tapping one opens it.
 */
public class MyCalculators extends Activity
{
	/**
	 * In the order of R.array.calculators.
	 */
	private static Class<?>[] s_calculators = {
		CalLog.class, CalPulley.class, CalRtTriangle.class, CalIsosTriangle.class,
		CalConcreteCut.class, CalEqSpace.class, CalCirCut.class, CalGoldenRatio.class,
		CalTankVol.class, CalResColorCode.class, CalAirCoreInduct.class, CalVCRP.class,
		CalCmpInt.class, CalLoanAmt.class, CalRetireAmt.class, CalDepreciation.class
	};

	private ListView m_lvCalculators;

	private void init(Bundle savedInstanceState)
	{
		m_lvCalculators = (ListView)findViewById(R.id.lvCalculators);
		m_lvCalculators.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.calculators)));
		m_lvCalculators.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The row position indexes s_calculators directly, so the names array and this
				// class array must keep the same order and length.
				startActivity(new Intent(MyCalculators.this, s_calculators[position]));
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_calculators);
		// Runs after setContentView so that findViewById can find the list.
		init(savedInstanceState);
	}
}
