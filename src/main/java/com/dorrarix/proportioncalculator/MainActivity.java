/*
 * Solves a proportion with one unknown. Three edit fields hold the known values and a fourth field
 * receives the result. Text edits and the direct/inverse buttons all call processData. processData
 * shows placeholder strings until all three inputs hold text, and otherwise calls calculate.
 * calculate parses the inputs, computes the result and fills four text views that spell out the
 * worked equation. The mode flag mIsDirect is the state shared by the listeners and the
 * calculation. A checkbox toggles two percent labels and saves that choice in private shared
 * preferences.
 */
package com.dorrarix.proportioncalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

public class MainActivity extends Activity {

	/**
	 * Preference key that stores whether the percent labels are shown; it is written on every
	 * checkbox change and read once in onCreate.
	 */
	private final static String PREF_SHOW_PERCENTIL = "PREF_SHOW_PERCENTIL";

	/**
	 * Selects the formula and which input goes on top of the displayed fraction; both buttons
	 * change it and then recompute.
	 */
	private boolean mIsDirect = true;

	private EditText mEtxtLeftTop;
	private EditText mEtxtLeftBottom;
	private EditText mEtxtRightTop;
	private EditText mEtxtRightBottom;
	private TextView mTxtEquationLeft;
	private TextView mTxtEquationRight;
	private TextView mTxtFractionTop;
	private TextView mTxtFractionBottom;

	/**
	 * Attached only to the three input fields, so writing the result into the bottom-right field
	 * never triggers another calculation.
	 */
	private TextWatcher mWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Recomputes after every character change, so partial input such as "-" or "." is seen
			// and ends up in the NumberFormatException branch of calculate.
			processData();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The same preferences object is captured by the checkbox listener and read again further
		// down to restore the saved state.
		final SharedPreferences prefs = getSharedPreferences(
				"com.dorrarix.proportioncalculator", Context.MODE_PRIVATE);
		mEtxtLeftTop = findViewById(R.id.etxtLT);
		mEtxtLeftBottom = findViewById(R.id.etxtLB);
		mEtxtRightTop = findViewById(R.id.etxtRT);
		mEtxtRightBottom = findViewById(R.id.etxtRB);
		mTxtEquationLeft = findViewById(R.id.txtEquationLeft);
		mTxtEquationRight = findViewById(R.id.txtEquationRight);
		mTxtFractionTop = findViewById(R.id.txtFractionTop);
		mTxtFractionBottom = findViewById(R.id.txtFractionBottom);
		final TextView txtDeveloperInfo = findViewById(R.id.txtDeveloperInfo);
		final Button btnDirect = findViewById(R.id.btnDirectProportion);
		final Button btnInverse = findViewById(R.id.btnInverseProportion);
		CheckBox cbxShowPercentil = findViewById(R.id.cbxShowPercentil);
		cbxShowPercentil.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						MainActivity.this.findViewById(R.id.txtPercent1).setVisibility(isChecked?View.VISIBLE:View.GONE);
						MainActivity.this.findViewById(R.id.txtPercent2).setVisibility(isChecked?View.VISIBLE:View.GONE);
						// commit writes synchronously; the restore at the end of onCreate also
						// passes through here, so the stored value is rewritten unchanged.
						prefs.edit().putBoolean(PREF_SHOW_PERCENTIL, isChecked).commit();
					}
				});

		// Direct mode is the default, matching the initial value of mIsDirect.
		btnDirect.setSelected(true);
		btnDirect.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnInverse.setSelected(false);
				btnDirect.setSelected(true);
				mIsDirect = true;
				// Recomputing is needed because the two modes swap both the formula and the
				// fraction's top and bottom.
				processData();
			}
		});
		btnInverse.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnDirect.setSelected(false);
				btnInverse.setSelected(true);
				mIsDirect = false;
				processData();
			}
		});
		if (mEtxtLeftTop != null) {
			mEtxtLeftTop.addTextChangedListener(mWatcher);
		}
		if (mEtxtLeftBottom != null) {
			mEtxtLeftBottom.addTextChangedListener(mWatcher);
		}
		if (mEtxtRightTop != null) {
			mEtxtRightTop.addTextChangedListener(mWatcher);
		}
		// The bottom right field shows the result and is only highlighted
		if (mEtxtRightBottom != null) {
			mEtxtRightBottom.setSelected(true);
		}
		if (txtDeveloperInfo != null) {
			txtDeveloperInfo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					openEmailWithConfirm("developer@mail.example");
				}
			});
		}
		final ScrollView activityRootView = findViewById(R.id.activityRoot);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					private int shownCount = 0;

					@Override
					public void onGlobalLayout() {
						// Without a hardware keyboard, closing the soft keyboard
						// (after the first few layouts) quits the app
						if (MainActivity.this.getResources()
								.getConfiguration().keyboard == Configuration.KEYBOARD_NOKEYS) {
							// The check passes when the gap between the window's root view and the
							// scroll view is under 100 pixels. shownCount is incremented only
							// after this check, so the layouts seen at counts 0, 1 and 2 can never
							// quit.
							if (activityRootView.getRootView().getHeight()
									- activityRootView.getHeight() < 100
									&& shownCount > 2) {
								Log.i(MainActivity.class.getSimpleName(),
										"Keyboard hidden - quiting app");
								quitApp();
							}
							shownCount++;
						} else {
							Log.i(MainActivity.class.getSimpleName(),
									"Keyboard hidden - NOT quiting app");
						}
					}
				});
		// This runs after the listener is registered, so setChecked(true) also makes the percent
		// labels visible. When the preference is false nothing is called, and the labels keep the
		// visibility they have in the layout.
		boolean showPercent = prefs.getBoolean(PREF_SHOW_PERCENTIL, false);
		if (showPercent) {
			cbxShowPercentil.setChecked(true);
		}
		findViewById(R.id.btnExamples).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				View layoutExamples = MainActivity.this.findViewById(R.id.layoutExamples);
				if(layoutExamples.getVisibility()==View.GONE){
					layoutExamples.setVisibility(View.VISIBLE);
					((Button)v).setText(R.string.hide_examples);
					// The scroll is posted so that it runs after the newly visible examples have
					// been laid out; otherwise the scroll range and v.getBottom() would not yet
					// include them.
					new Handler().post(new Runnable(){

						@Override
						public void run() {
							activityRootView.smoothScrollTo(0, v.getBottom());
						}
						
					});
				}else{
					layoutExamples.setVisibility(View.GONE);
					((Button)v).setText(R.string.show_examples);
				}
			}
		});
	}

	private void quitApp() {
		finish();
	}

	public void openEmailWithConfirm(final String email) {
		// A null or empty address shows no dialog at all.
		if (email != null && !email.isEmpty()) {
			AlertDialog dialog = new AlertDialog.Builder(this).setTitle(
					R.string.really_open)
					.setMessage(R.string.do_you_really_want_to_open_e_mail_client)
					.setPositiveButton(R.string.open, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							Intent emailIntent = new Intent(
									Intent.ACTION_SEND);
							emailIntent.setType("text/plain");
							// EXTRA_EMAIL takes an array of recipients, so the trimmed address is
							// wrapped in a one-element array. The chooser lets the user pick which
							// app sends the message.
							emailIntent
									.putExtra(Intent.EXTRA_EMAIL,
											new String[] { email.trim() });
							startActivity(Intent.createChooser(emailIntent,
									getString(R.string.send_email)));
						}
					}).setNegativeButton(R.string.cancel, null).create();
			dialog.show();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * All three inputs need at least one character. Otherwise the result and equation show
	 * placeholders, and the fraction's placeholder order follows the current mode.
	 */
	private void processData() {
		if (mEtxtLeftTop.getText().length() >= 1
				&& mEtxtLeftBottom.getText().length() >= 1
				&& mEtxtRightTop.getText().length() >= 1) {
			calculate();
		} else {
			mEtxtRightBottom.setText(R.string.question_marks);
			mTxtEquationLeft.setText(R.string.question_marks);
			mTxtEquationRight.setText(R.string.value_2);
			if (mIsDirect) {
				mTxtFractionTop.setText(R.string.value_3);
				mTxtFractionBottom.setText(R.string.value_1);
			} else {
				mTxtFractionTop.setText(R.string.value_1);
				mTxtFractionBottom.setText(R.string.value_3);
			}
		}
	}

	private void calculate() {
		if (mEtxtLeftTop.getText().length() >= 1
				&& mEtxtLeftBottom.getText().length() >= 1
				&& mEtxtRightTop.getText().length() >= 1) {
			try {
				// Commas are replaced with dots so that input like "2,5" parses as 2.5.
				final double leftTop = Double.parseDouble(mEtxtLeftTop
						.getText().toString().replace(',', '.'));
				final double rightTop = Double.parseDouble(mEtxtRightTop
						.getText().toString().replace(',', '.'));
				final double leftBottom = Double.parseDouble(mEtxtLeftBottom
						.getText().toString().replace(',', '.'));
				if (mIsDirect) {
					// Direct mode example: LT=2, LB=4, RT=3 gives 4 / 2 * 3 = 6. Since 6 % 1 == 0,
					// it is shown as "6".
					final double result = leftBottom / leftTop * rightTop;
					// A value with no fractional part is printed without decimals; any other value
					// is printed with three decimals in the default locale, for example 2.5 shows
					// as 2.500.
					if (result % 1 != 0) {
						mEtxtRightBottom.setText(String.format("%.3f", result));
						mTxtEquationLeft.setText(String.format("%.3f", result));
					} else {
						mEtxtRightBottom.setText(String.format("%.0f", result));
						mTxtEquationLeft.setText(String.format("%.0f", result));
					}
					if (rightTop % 1 != 0) {
						mTxtEquationRight.setText(String.format("%.3f",
								rightTop));
					} else {
						mTxtEquationRight.setText(String.format("%.0f",
								rightTop));
					}
					if (leftBottom % 1 != 0) {
						mTxtFractionTop.setText(String.format("%.3f",
								leftBottom));
					} else {
						mTxtFractionTop.setText(String.format("%.0f",
								leftBottom));
					}
					if (leftTop % 1 != 0) {
						mTxtFractionBottom.setText(String.format("%.3f",
								leftTop));
					} else {
						mTxtFractionBottom
								.setText(String.format("%.0f", leftTop));
					}
				} else {
					// Inverse mode example: LT=2, LB=4, RT=3 gives 2 / 4 * 3 = 1.5, which is shown
					// with three decimals as 1.500. The fraction shows LT over LB, the reverse of
					// direct mode.
					final double result = leftTop / leftBottom * rightTop;
					if (result % 1 != 0) {
						mEtxtRightBottom.setText(String.format("%.3f", result));
						mTxtEquationLeft.setText(String.format("%.3f", result));
					} else {
						mEtxtRightBottom.setText(String.format("%.0f", result));
						mTxtEquationLeft.setText(String.format("%.0f", result));
					}
					if (rightTop % 1 != 0) {
						mTxtEquationRight.setText(String.format("%.3f",
								rightTop));
					} else {
						mTxtEquationRight.setText(String.format("%.0f",
								rightTop));
					}
					if (leftTop % 1 != 0) {
						mTxtFractionTop.setText(String.format("%.3f", leftTop));
					} else {
						mTxtFractionTop.setText(String.format("%.0f", leftTop));
					}
					if (leftBottom % 1 != 0) {
						mTxtFractionBottom.setText(String.format("%.3f",
								leftBottom));
					} else {
						mTxtFractionBottom.setText(String.format("%.0f",
								leftBottom));
					}
				}
			} catch (NumberFormatException e) {
				// Unparseable input falls back to the same placeholders that processData shows for
				// empty input.
				mEtxtRightBottom.setText(R.string.question_marks);
				mTxtEquationLeft.setText(R.string.question_marks);
				mTxtEquationRight.setText(R.string.value_2);
				mTxtFractionTop.setText(mIsDirect ? R.string.value_3 : R.string.value_1);
				mTxtFractionBottom.setText(mIsDirect ? R.string.value_1 : R.string.value_3);
			}
		}
	}

}
