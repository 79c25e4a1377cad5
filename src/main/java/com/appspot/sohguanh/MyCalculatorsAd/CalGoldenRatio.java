/*
 * Reads a start dimension and a count from two text fields, passes them to
 * MyCalculatorsFormula.golden_ratio_number on a background task, and lists each returned value as
 * one row. The init method wires up the fields and buttons, then runs populate once at startup,
 * and the calculate button runs populate again. The fields are filled from the saved bundle if
 * there is one, otherwise from the values last stored through MyCalculatorsStore, which populate
 * updates after each non-null result. Each run swaps m_list for a new list, and onPostExecute
 * hands that list to a fresh MyListAdapter.
 */
package com.appspot.sohguanh.MyCalculatorsAd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CalGoldenRatio extends Activity {
	private static String TAG = "CalGoldenRatio";
	private ProgressDialog m_progressDialog;

	private Button m_btnCalGoldenRatio;
	private Button m_btnClear;
	private Button m_btnClose;
	private EditText m_edtStartDimen;
	private EditText m_edtTotalNumber;
	private ListView m_lvGoldenRationNumbers;
	private MyListAdapter<ListItem> m_adapter;
	private List<ListItem> m_list = new ArrayList<ListItem>();
	private MyCalculatorsStore m_store;
	private Resources m_resources;

	/**
	 * Creates the store on the first call and returns the same instance on every later call.
	 */
	private MyCalculatorsStore getStore() {
		if (null == m_store) {
			m_store = new MyCalculatorsStore(this);
		}

		return m_store;
	}

	/**
	 * The savedInstanceState argument is not read, so startup and button clicks run the same way.
	 * Each call starts a new task with its own progress dialog and overwrites m_progressDialog.
	 */
	private void populate(Bundle savedInstanceState) {

		AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {

			protected void onPreExecute() {
				// create a ProgressDialog
				m_progressDialog = ProgressDialog.show(
						CalGoldenRatio.this,
						null,
						m_resources.getString(R.string.gRatio_loading));

				m_progressDialog.setIndeterminate(true);
				// Being cancelable lets the back key hide the dialog, but the task keeps running
				// and its result is still shown.
				m_progressDialog.setCancelable(true);

			}


			protected Void doInBackground(Void... urls) {
				// A new list each run: the one behind the shown adapter is not changed off the UI
				// thread.
				m_list = new ArrayList<ListItem>();
				
				String startDimenStr = m_edtStartDimen.getText().toString();
				String totalNumbersStr = m_edtTotalNumber.getText().toString();
				float startDimen = 0;
				int totalNumbers = 0;
				// If either parse fails, both values end up 0. For "abc" and "5", startDimen fails
				// first, so totalNumbers is never set and stays 0. For "2" and "", startDimen is
				// parsed as 2, but the catch then resets it to 0.
				try {
					startDimen = Float.parseFloat(startDimenStr);
					totalNumbers = Integer.parseInt(totalNumbersStr);
				}
				catch (NumberFormatException e) {	
					startDimen = 0;
				}

				// A null result adds no rows and stores nothing, so onPostExecute sees an empty
				// list.
				float[] res = MyCalculatorsFormula.golden_ratio_number(startDimen, totalNumbers);
				
				if (null != res) {
					for (int i = 0;  i < res.length; i++) {
						// String concatenation turns each float into its text, so 1.5f becomes the
						// row "1.5".
						m_list.add(new ListItem("" + res[i]));
					}
					
					// store this value
					getStore().putToGoldenRatio(new GoldenRatio(startDimen, totalNumbers));
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// Closes the dialog before the list view is touched, on both the empty and the
				// non-empty path.
				m_progressDialog.cancel();
				// A non-empty result gets a new adapter, which also starts with an empty view
				// cache. An empty result clears the old adapter.
				if (!m_list.isEmpty()) {
					m_adapter = new MyListAdapter<ListItem>(CalGoldenRatio.this, R.layout.cal_golden_ratio_list, m_list);
					m_lvGoldenRationNumbers.setAdapter(m_adapter);
				}
				else {
					if (null != m_adapter) {
						m_adapter.clear();
					}
				}
			}
		};

		// The background work starts here; onPreExecute has already run on the UI thread by the
		// time this returns.
		asyncTask.execute();

	}

	/**
	 * m_resources must be set first because the progress dialog and the menu read it. The fields
	 * must be found before populate reads their text.
	 */
	private void init(Bundle savedInstanceState) {
		m_resources = getResources();

		GoldenRatio node = getStore().getFromGoldenRatio();

		m_lvGoldenRationNumbers = (ListView) findViewById(android.R.id.list);
		m_edtStartDimen = (EditText) findViewById(R.id.edtStartDimen);
		m_edtTotalNumber = (EditText) findViewById(R.id.edtTotalNumber);
		
		// The bundle takes priority over the stored node, so text edited before a rotation
		// survives even if it was never calculated.
		if (null != savedInstanceState) {
			m_edtStartDimen.setText(savedInstanceState.getString("startDimen"));
			m_edtTotalNumber.setText(savedInstanceState.getString("totalNumToGen"));
		}
		else {	
			if (null != node) {
				m_edtStartDimen.setText("" + node.m_start_dimen);
				m_edtTotalNumber.setText("" + node.m_total_number_to_gen);
			}
			else  {
				m_edtStartDimen.setText("");
				m_edtTotalNumber.setText("");
			}
		}

		m_btnCalGoldenRatio = (Button) findViewById(R.id.btnCalGoldenRatio);
		m_btnCalGoldenRatio.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				populate(null);
			}
		});

		m_btnClear = (Button) findViewById(R.id.btnClear);
		m_btnClear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				m_edtStartDimen.setText("");
				m_edtTotalNumber.setText("");
			}
		});
	
		m_btnClose = (Button) findViewById(R.id.btnClose);
		m_btnClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		// Recomputes the list at startup from whatever text was just restored. Empty fields parse
		// to (0, 0).
		populate(savedInstanceState);
		
		// initially hide the keyboard when activity starts for soft input
		// mode
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public void onDestroy() {
		// A task still running must not leave its progress dialog on this window.
		if (null != m_progressDialog) {
			m_progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones init reads back.
		outState.putString("startDimen", m_edtStartDimen.getText().toString());
		outState.putString("totalNumToGen", m_edtTotalNumber.getText().toString());
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cal_golden_ratio);

		init(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		boolean res = super.onCreateOptionsMenu(menu);
		// Item ids 0 and 1 are the cases handled in onOptionsItemSelected.
		menu.add(0, 0, 0, m_resources.getString(R.string.about));
		menu.add(0, 1, 0, m_resources.getString(R.string.close));
		return res;
	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean res = super.onOptionsItemSelected(item);
		// The value from super is returned whether or not this switch handled the item.
		switch (item.getItemId()) {
		case 0:
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		    
	            builder.setTitle(m_resources.getString(R.string.app_name));
	            builder.setMessage(m_resources.getString(R.string.about_msg));
	            builder.setCancelable(false);
	            
	            builder.setPositiveButton(m_resources.getString(R.string.ok),
		        new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int id) {
		            dialog.dismiss();
		        }
		    	});
			builder.show();

		    break;
		case 1:
			finish();
			break;
		default:

			break;
		}

		return res;
	}


	/**
	 * Caches one inflated row per position in m_listLayout, filled in position order, and returns
	 * the cached row on later calls. Row text is set only when a row is first inflated.
	 */
	class MyListAdapter<Object> extends ArrayAdapter implements ListAdapter {
		private Context m_context;
		public List<ListItem> m_list;
		private Resources m_resources;
		/**
		 * Holds one view per position, where the index equals the row position.
		 */
		public ArrayList<View>	m_listLayout;

		@SuppressWarnings("unchecked")
		public MyListAdapter(Context context, int textViewResourceId, List<ListItem> objects) {
			super(context, textViewResourceId, objects);
			m_context = context;
			m_resources = CalGoldenRatio.this.getResources();
			m_list = objects;
			m_listLayout = new ArrayList<View>();
		}

		@Override
		public boolean areAllItemsEnabled() {
			return true;
		}

		@Override
		public boolean isEnabled(int position) {
			return true;
		}

		/**
		 * Inflates rows in order until the cache reaches the requested position. For example,
		 * asking for position 3 with an empty cache inflates rows 0, 1, 2 and 3, each using the
		 * text at the same index of m_list. A row's text is not refreshed if m_list changes later.
		 */
		private View getView(int position) {
			View itemView;
			while (position >= m_listLayout.size()) {
				
				itemView = CalGoldenRatio.this.getLayoutInflater().inflate(R.layout.cal_golden_ratio_list, null);
					
				// The current cache size is the index of the next row to build, which keeps the
				// cache and m_list aligned.
				ListItem item = m_list.get(m_listLayout.size());
					
				TextView txtItemName = (TextView) itemView.findViewById(R.id.txtItemName);
				txtItemName.setText(item.m_listDesc);

					m_listLayout.add(itemView);
			}
			return m_listLayout.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The row comes from the cache; convertView is not used.
			return getView(position);

		}
	}
	
	
	/**
	 * Holds the display text for one row of the golden ratio list.
	 */
	class ListItem {
		public String m_listDesc;
		
		public ListItem(String listDesc) {
			m_listDesc = listDesc;
		}
	}
	
	
}
