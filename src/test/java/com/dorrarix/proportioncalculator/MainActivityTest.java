/*
 * Robolectric tests that drive MainActivity through its real launcher intent and check what the
 * screen shows. Each test gets a freshly set-up activity from launch(), fills the three inputs
 * with enter(), and checks the computed field and the four equation labels with assertScreen().
 * The tests cover the direct and inverse modes, placeholder text for bad input, the percent
 * checkbox kept across launches, the examples toggle, and the email confirmation dialog. They also
 * cover quitting when the soft keyboard closes, and that this never happens with a hardware
 * keyboard.
 */
package com.dorrarix.proportioncalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Builds MainActivity from the intent the launcher gets for this package. */
	private static ActivityController<MainActivity> launcher() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dorrarix.proportioncalculator");
		// If the manifest gave no launcher entry, intent would be null and this line would throw,
		// so the test fails before any activity is built.
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, intent);
	}

	private static MainActivity launch() {
		// setup() runs the full create, start and resume sequence, so the views are laid out and
		// the listeners are attached before a test touches them.
		return launcher().setup().get();
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Setting the text alone is enough to recompute; no button press is needed, so the result is
	 * expected to follow each edit at once.
	 */
	private static void enter(MainActivity activity, String leftTop, String leftBottom, String rightTop) {
		((TextView) activity.findViewById(R.id.etxtLT)).setText(leftTop);
		((TextView) activity.findViewById(R.id.etxtLB)).setText(leftBottom);
		((TextView) activity.findViewById(R.id.etxtRT)).setText(rightTop);
	}

	/**
	 * The result is checked twice, in the editable field and on the left of the equation, because
	 * both must stay in step.
	 */
	private static void assertScreen(MainActivity activity, String result, String fractionTop,
			String fractionBottom, String right) {
		assertEquals(result, text(activity, R.id.etxtRB));
		assertEquals(result, text(activity, R.id.txtEquationLeft));
		assertEquals(fractionTop, text(activity, R.id.txtFractionTop));
		assertEquals(fractionBottom, text(activity, R.id.txtFractionBottom));
		assertEquals(right, text(activity, R.id.txtEquationRight));
	}

	@Test
	public void startsInDirectModeWithResultHighlighted() {
		MainActivity activity = launch();
		assertTrue(activity.findViewById(R.id.btnDirectProportion).isSelected());
		assertFalse(activity.findViewById(R.id.btnInverseProportion).isSelected());
		assertTrue(activity.findViewById(R.id.etxtRB).isSelected());
	}

	@Test
	public void directProportionShowsWholeAndDecimalResults() {
		MainActivity activity = launch();
		enter(activity, "2", "4", "3");
		// Direct mode computes RB = LB / LT × RT, here 4 / 2 × 3 = 6, and shows the equation as 6
		// = 4 / 2 × 3.
		assertScreen(activity, "6", "4", "2", "3");
		enter(activity, "2", "3", "1");
		// 3 / 2 × 1 = 1.5: values that are not whole are shown with three decimals, and whole ones
		// with none.
		assertScreen(activity, "1.500", "3", "2", "1");
		// A comma is accepted as the decimal separator: "2,5" is read as 2.5, giving 5 / 2.5 × 1 =
		// 2, and the divisor is shown as 2.500.
		enter(activity, "2,5", "5", "1");
		assertScreen(activity, "2", "5", "2.500", "1");
	}

	@Test
	public void modeButtonsSwitchFormulaAndRecomputeAtOnce() {
		MainActivity activity = launch();
		enter(activity, "2", "4", "3");
		activity.findViewById(R.id.btnInverseProportion).performClick();
		assertTrue(activity.findViewById(R.id.btnInverseProportion).isSelected());
		assertFalse(activity.findViewById(R.id.btnDirectProportion).isSelected());
		// Inverse mode computes LT / LB × RT, here 2 / 4 × 3 = 1.5, so the fraction's two terms
		// trade places compared with direct mode.
		assertScreen(activity, "1.500", "2", "4", "3");
		activity.findViewById(R.id.btnDirectProportion).performClick();
		assertTrue(activity.findViewById(R.id.btnDirectProportion).isSelected());
		assertFalse(activity.findViewById(R.id.btnInverseProportion).isSelected());
		assertScreen(activity, "6", "4", "2", "3");
	}

	@Test
	public void incompleteOrWrongInputShowsPlaceholders() {
		MainActivity activity = launch();
		String questionMarks = activity.getString(R.string.question_marks);
		String value1 = activity.getString(R.string.value_1);
		String value2 = activity.getString(R.string.value_2);
		String value3 = activity.getString(R.string.value_3);
		enter(activity, "2", "4", "3");
		((TextView) activity.findViewById(R.id.etxtLB)).setText("");
		// Once any input is empty, every number is replaced: the result shows question marks and
		// the labels show the value names in the direct-mode layout.
		assertScreen(activity, questionMarks, value3, value1, value2);
		activity.findViewById(R.id.btnInverseProportion).performClick();
		assertScreen(activity, questionMarks, value1, value3, value2);
		// A lone "." does not parse as a number, so it is handled the same way as an empty field.
		enter(activity, "2", "4", ".");
		assertScreen(activity, questionMarks, value1, value3, value2);
	}

	@Test
	public void showPercentTogglesPercentViewsAndIsKept() {
		MainActivity activity = launch();
		View checkBox = activity.findViewById(R.id.cbxShowPercentil);
		checkBox.performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txtPercent1).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txtPercent2).getVisibility());
		checkBox.performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.txtPercent1).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.txtPercent2).getVisibility());
		// The third click leaves the box checked, so the relaunch below can show that the checked
		// state outlives the activity.
		checkBox.performClick();

		MainActivity relaunched = launch();
		assertTrue(((android.widget.CheckBox) relaunched.findViewById(R.id.cbxShowPercentil)).isChecked());
		assertEquals(View.VISIBLE, relaunched.findViewById(R.id.txtPercent1).getVisibility());
		assertEquals(View.VISIBLE, relaunched.findViewById(R.id.txtPercent2).getVisibility());
	}

	@Test
	public void examplesButtonTogglesExamples() {
		MainActivity activity = launch();
		View button = activity.findViewById(R.id.btnExamples);
		button.performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutExamples).getVisibility());
		assertEquals(activity.getString(R.string.hide_examples), text(activity, R.id.btnExamples));
		button.performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.layoutExamples).getVisibility());
		assertEquals(activity.getString(R.string.show_examples), text(activity, R.id.btnExamples));
	}

	@Test
	public void developerInfoOpensEmailChooserAfterConfirmation() {
		MainActivity activity = launch();
		activity.findViewById(R.id.txtDeveloperInfo).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.really_open), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.do_you_really_want_to_open_e_mail_client),
				shadowOf(dialog).getMessage().toString());
		assertEquals(activity.getString(R.string.open),
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Only the positive button leads on to the email chooser; the dialog itself starts
		// nothing.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click's work is posted to the main looper, so it must be run before the started
		// activity is read.
		ShadowLooper.idleMainLooper();

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.getString(R.string.send_email),
				chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("text/plain", email.getType());
		// The send intent carries exactly one recipient.
		assertArrayEquals(new String[] { "developer@mail.example" },
				email.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void cancelOrEmptyAddressStartsNothing() {
		MainActivity activity = launch();
		// An empty address returns before any dialog is built, so no dialog exists at all
		// afterwards.
		activity.openEmailWithConfirm("");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		activity.findViewById(R.id.txtDeveloperInfo).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.cancel),
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Cancel dismisses the dialog and starts no activity.
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void closingTheSoftKeyboardQuits() {
		// Only create() is run at first, so the shrunken height is in place before the first
		// layout pass.
		ActivityController<MainActivity> controller = launcher().create();
		View root = controller.get().findViewById(R.id.activityRoot);
		// An open keyboard leaves the root view well below the window's height.
		ViewGroup.LayoutParams params = root.getLayoutParams();
		// The height of 100 stands in for an open keyboard.
		params.height = 100;
		root.setLayoutParams(params);
		controller.start().postCreate(null).resume().visible();
		// Several layout passes give the activity time to record the shrunken root without
		// quitting.
		for (int i = 0; i < 4; i++) {
			root.requestLayout();
			ShadowLooper.idleMainLooper();
		}
		assertFalse(controller.get().isFinishing());
		// Bringing the root back to full height acts as the keyboard closing, and that change
		// alone makes the activity finish.
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		root.setLayoutParams(params);
		ShadowLooper.idleMainLooper();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	@Config(qualifiers = "qwerty")
	public void hardwareKeyboardNeverQuits() {
		MainActivity activity = launch();
		View root = activity.findViewById(R.id.activityRoot);
		for (int i = 0; i < 5; i++) {
			root.requestLayout();
			ShadowLooper.idleMainLooper();
		}
		assertFalse(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "qwerty")
	public void backKeyClosesTheActivity() {
		MainActivity activity = launch();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
