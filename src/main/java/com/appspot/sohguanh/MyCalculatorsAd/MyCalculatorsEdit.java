package com.appspot.sohguanh.MyCalculatorsAd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Edit screen for one value. It shows the "text" extra; OK hands the typed text back as the "text"
 * extra, Cancel finishes with no result.
 */
public class MyCalculatorsEdit extends Activity
{
	private EditText m_edtText;
	private Button m_btnOk;
	private Button m_btnCancel;

	private void init(Bundle savedInstanceState)
	{
		m_edtText = (EditText)findViewById(R.id.edtText);
		m_edtText.setText(getIntent().getStringExtra("text"));

		m_btnOk = (Button)findViewById(R.id.btnOk);
		m_btnOk.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent data = new Intent();
				data.putExtra("text", m_edtText.getText().toString());
				setResult(RESULT_OK, data);
				finish();
			}
		});

		m_btnCancel = (Button)findViewById(R.id.btnCancel);
		m_btnCancel.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_calculators_edit);
		init(savedInstanceState);
	}
}
