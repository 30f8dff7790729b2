package com.taltania.reznepodminky;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TableRow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RezPodminkyActivityTest {
	private static final int D = Color.rgb(107, 143, 179);

	private RezPodminkyActivity a;

	@Before
	public void start() {
		a = Robolectric.buildActivity(RezPodminkyActivity.class).setup().get();
	}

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
}
