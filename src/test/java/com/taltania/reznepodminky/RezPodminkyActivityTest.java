/*
 * Robolectric tests that drive the cutting-conditions screen the way a user would: each test fills
 * the six input fields, clicks one calculate button, then checks the text written back and each
 * table row's background colour. Every test gets a fresh activity from the setup method, so no
 * field text or row colour carries over between tests. Two tests call the error dialog and the
 * static rounding helper directly.
 */
package com.taltania.reznepodminky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TableRow;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RezPodminkyActivityTest {
	/**
	 * Expected row backgrounds: D is the default shade, R marks a row whose input was rejected,
	 * and B marks the row the clicked button would have filled.
	 */
	private static final int D = Color.rgb(107, 143, 179);
	private static final int R = Color.RED;
	private static final int B = Color.BLUE;

	private RezPodminkyActivity a;

	@Before
	public void start() {
		// setup() runs the activity through its lifecycle up to resume, so the view fields the
		// tests touch are already bound.
		a = Robolectric.buildActivity(RezPodminkyActivity.class).setup().get();
	}

	/** Fills the six fields in the order of the screen: v, D, n, fz, z, vf. */
	private void vypln(String v, String d, String n, String fz, String z, String vf) {
		a.edtRychlost.setText(v);
		a.edtPrumer.setText(d);
		a.edtOtacky.setText(n);
		a.edtPosuvNaZub.setText(fz);
		a.edtPocetZubu.setText(z);
		a.edtRychlostPosuvu.setText(vf);
	}

	/**
	 * Row order matches the field order of vypln. Each background must be a ColorDrawable, or the
	 * cast throws instead of failing the assertion cleanly.
	 */
	private void assertBarvy(int... barvy) {
		TableRow[] radky = {a.radekRychlost, a.radekPrumer, a.radekOtacky, a.radekPosuvNaZub, a.radekPocetZubu, a.radekPosuv};
		for (int i = 0; i < radky.length; i++) {
			assertEquals("row " + i, barvy[i], ((ColorDrawable) radky[i].getBackground()).getColor());
		}
	}

	@Test
	public void startShowsDefaultRowsAndButtonCaptions() {
		assertBarvy(D, D, D, D, D, D);
		assertEquals("Spočítat otáčky", a.btnNaOtacky.getText().toString());
		assertEquals("Spočítat rychlost", a.btnNaRychlost.getText().toString());
		assertEquals("Spočítat posuv", a.btnNaPosuv.getText().toString());
		assertEquals("Spočítat posuv na zub", a.btnNaPosuvNaZub.getText().toString());
		assertEquals("Smazat", a.btnSmazat.getText().toString());
	}

	@Test
	public void naOtackyComputesSpeedAndRecomputesFeedRateWhenItIsGiven() {
		vypln("100", "10", "", "0.05", "4", "");
		a.btnNaOtacky.performClick();
		// 1000·100/(π·10) ≈ 3183.1, shown with no decimals. With feed rate left empty it stays
		// empty.
		assertEquals("3183", a.edtOtacky.getText().toString());
		assertEquals("", a.edtRychlostPosuvu.getText().toString());
		assertBarvy(D, D, D, D, D, D);

		vypln("100", "10", "", "0.05", "4", "1");
		a.btnNaOtacky.performClick();
		// A non-empty feed rate is overwritten: 3183.1·0.05·4 ≈ 636.6, which rounds to 637.
		assertEquals("637", a.edtRychlostPosuvu.getText().toString());
	}

	@Test
	public void naRychlostComputesCuttingSpeed() {
		vypln("", "10", "3183", "", "", "");
		a.btnNaRychlost.performClick();
		// π·10·3183/1000 ≈ 99.997, which rounds to 100.
		assertEquals("100", a.edtRychlost.getText().toString());
	}

	@Test
	public void naPosuvComputesFeedRate() {
		vypln("", "", "3183", "0.05", "4", "");
		a.btnNaPosuv.performClick();
		assertEquals("637", a.edtRychlostPosuvu.getText().toString());
	}

	@Test
	public void naPosuvNaZubComputesFeedPerToothToTwoDecimals() {
		vypln("", "", "3183", "", "4", "637");
		a.btnNaPosuvNaZub.performClick();
		// 637/(3183·4) ≈ 0.05003 gives 0.05. In the second case, 100/(1000·3) ≈ 0.0333 gives 0.03.
		assertEquals("0.05", a.edtPosuvNaZub.getText().toString());

		vypln("", "", "1000", "", "3", "100");
		a.btnNaPosuvNaZub.performClick();
		assertEquals("0.03", a.edtPosuvNaZub.getText().toString());
	}

	@Test
	public void smazatEmptiesFieldsAndRestoresColours() {
		// A rotation speed of 0 marks rows, so the clear button must also reset their colours, not
		// only the text.
		vypln("1", "2", "0", "4", "5", "");
		a.btnNaPosuv.performClick();
		a.btnSmazat.performClick();
		assertBarvy(D, D, D, D, D, D);
		assertEquals("", a.edtRychlost.getText().toString() + a.edtPrumer.getText() + a.edtOtacky.getText()
				+ a.edtPosuvNaZub.getText() + a.edtPocetZubu.getText() + a.edtRychlostPosuvu.getText());
	}

	@Test
	public void badInputMarksEveryBadRowRedAndResultBlueAndKeepsResult() {
		// Each click follows one that marked other rows, so a missing reset shows too.
		vypln("", "", "0", "8", "-4", "");
		a.btnNaPosuvNaZub.performClick();
		// Zero, negative and empty inputs are all rejected. The target field keeps its old text
		// "8".
		assertBarvy(D, D, R, B, R, R);
		assertEquals("8", a.edtPosuvNaZub.getText().toString());

		vypln("abc", "0", "5", "", "", "");
		a.btnNaOtacky.performClick();
		assertBarvy(R, R, B, D, D, D);
		assertEquals("5", a.edtOtacky.getText().toString());

		vypln("", "", "x", "0", "", "9");
		a.btnNaPosuv.performClick();
		assertBarvy(D, D, R, R, R, B);
		assertEquals("9", a.edtRychlostPosuvu.getText().toString());

		vypln("7", "", "-1", "", "", "");
		a.btnNaRychlost.performClick();
		assertBarvy(B, R, R, D, D, D);
		assertEquals("7", a.edtRychlost.getText().toString());

		vypln("", "", "3183", "8", "4", "637");
		a.btnNaPosuvNaZub.performClick();
		// Once every input is valid, all rows return to the default colour.
		assertBarvy(D, D, D, D, D, D);
	}

	@Test
	public void chybaShowsAlertWithMessage() {
		a.chyba("Špatná hodnota");
		// getLatestAlertDialog returns the most recently created dialog, here the one chyba just
		// opened.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Chyba!", shadowOf(dialog).getTitle().toString());
		assertEquals("Špatná hodnota", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void roundIsHalfUpOnTheExactBinaryValue() {
		// The double nearest 2.675 lies just below it, so half-up rounding still gives 2.67. The
		// value 636.6 becomes 637, the feed rate seen above.
		assertEquals(2.67, RezPodminkyActivity.round(2.675, 2, BigDecimal.ROUND_HALF_UP), 0);
		assertEquals(637, RezPodminkyActivity.round(636.6, 0, BigDecimal.ROUND_HALF_UP), 0);
		assertEquals(3, RezPodminkyActivity.round(2.5, 0, BigDecimal.ROUND_HALF_UP), 0);
	}
}
