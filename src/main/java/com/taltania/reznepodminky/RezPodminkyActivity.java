/*
 * Works out machining values from the numbers typed into six fields. Spindle speed is
 * 1000·v/(π·d), cutting speed is π·d·n/1000, feed rate is n·fz·z, and feed per tooth is
 * feed/(n·z). onClick sends each button to one compute method. Each method first resets every
 * row's colour, then parses and checks its inputs. It then writes the result into its own field,
 * or marks the result row blue. The fields are the only shared state: one result feeds the next
 * calculation, and spindle speed also recalculates the feed rate when that field already holds a
 * number.
 */
package com.taltania.reznepodminky;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;

import java.math.BigDecimal;

public class RezPodminkyActivity extends Activity implements View.OnClickListener {
	
	//Tlacitka
	protected Button btnNaOtacky;
	protected Button btnNaRychlost;
	protected Button btnNaPosuv;
	protected Button btnNaPosuvNaZub;
	protected Button btnSmazat;
	
    //Texty
	protected EditText edtRychlost;
	protected EditText edtPrumer;
	protected EditText edtOtacky;
	protected EditText edtPosuvNaZub;
	protected EditText edtPocetZubu;
	protected EditText edtRychlostPosuvu;
	
	//Radky
	protected TableRow radekRychlost;
	protected TableRow radekOtacky;
	protected TableRow radekPrumer;
	protected TableRow radekPosuvNaZub;
	protected TableRow radekPocetZubu;
	protected TableRow radekPosuv;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find no views
        // and return null.
        setContentView(R.layout.main);
        
        btnNaOtacky = findViewById(R.id.btnNaOtacky);
        btnNaRychlost = findViewById(R.id.btnNaRychlost);
        btnNaPosuv = findViewById(R.id.btnNaPosuv);
        btnNaPosuvNaZub = findViewById(R.id.btnNaPosuvNaZub);
        btnSmazat = findViewById(R.id.btnSmazat);
        
        edtRychlost = findViewById(R.id.edtRychlost);
        edtPrumer = findViewById(R.id.edtPrumer);
        edtOtacky = findViewById(R.id.edtOtacky);
        edtPosuvNaZub = findViewById(R.id.edtPosuvNaZub);
        edtPocetZubu = findViewById(R.id.edtPocetZubu);
        edtRychlostPosuvu = findViewById(R.id.edtRychlostPosuvu);
        
        radekRychlost = findViewById(R.id.radekRychlost);
        radekOtacky = findViewById(R.id.radekOtacky);
        radekPrumer = findViewById(R.id.radekPrumer);
        radekPosuvNaZub = findViewById(R.id.radekPosuvNaZub);
        radekPocetZubu = findViewById(R.id.radekPocetZubu);
        radekPosuv = findViewById(R.id.radekPosuv);
        
        // All five buttons share this one listener, and onClick tells them apart by reference.
        btnNaOtacky.setOnClickListener(this);
        btnNaRychlost.setOnClickListener(this);
        btnNaPosuv.setOnClickListener(this);
        btnNaPosuvNaZub.setOnClickListener(this);
        btnSmazat.setOnClickListener(this);
        
        // Rows start in the neutral colour, the same state every calculation resets to.
        radkyOK();
    }

	@Override
	public void onClick(View v) {
		if (v == btnNaOtacky) {
			SpocitatOtacky();
		} else if (v == btnNaRychlost) {
			SpocitatRychlost();
		} else if (v == btnNaPosuv) {
			SpocitatPosuv();
		} else if (v == btnNaPosuvNaZub) {
			SpocitatPosuvNaZub();
		} else if (v == btnSmazat) {
			// Clearing resets the colours and empties all six fields, but does not run any
			// calculation.
			radkyOK();
			edtOtacky.setText("");
			edtPrumer.setText("");
			edtRychlost.setText("");
			edtPosuvNaZub.setText("");
			edtPocetZubu.setText("");
			edtRychlostPosuvu.setText("");
		}
		
	}
	
	/**
	 * Each compute method calls this first, so red or blue marks left by an earlier attempt are
	 * cleared and only this run's failures stay marked.
	 */
	public void radkyOK() {
		radekOtacky.setBackgroundColor(Color.rgb(107, 143, 179));
		radekPrumer.setBackgroundColor(Color.rgb(107, 143, 179));
		radekRychlost.setBackgroundColor(Color.rgb(107, 143, 179));
		radekPosuvNaZub.setBackgroundColor(Color.rgb(107, 143, 179));
		radekPocetZubu.setBackgroundColor(Color.rgb(107, 143, 179));
		radekPosuv.setBackgroundColor(Color.rgb(107, 143, 179));
	}
	
	/**
	 * The mode is applied to the exact binary value of the double, so with ROUND_HALF_UP
	 * 2.675 (stored slightly below) becomes 2.67.
	 */
	public static double round(double unrounded, int precision, int roundingMode)
	{
	    BigDecimal bd = new BigDecimal(unrounded);
	    // A precision of 0 gives a whole number that the callers then cast to int; a double too
	    // large for an int saturates at Integer.MAX_VALUE.
	    BigDecimal rounded = bd.setScale(precision, roundingMode);
	    return rounded.doubleValue();
	}
	public void chyba(String jaka) {
		AlertDialog alertDialog;
        // The dialog is built and shown at once with the given message under a fixed title.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Chyba!");
        alertDialog.setMessage(jaka);                   
        
        alertDialog.show();
	}
	public void SpocitatOtacky() {
		//Promene
		double rychlost, prumer;
		boolean chyba;
		
		//Nastaveni promenych		
		chyba = false;
		rychlost = 0;
		prumer = 0;
		
		// Both inputs are validated before deciding, so an empty or non-numeric field and a value
		// of zero or less each turn their own row red, and both can be red together.
		radkyOK();
		//Kontrola dat
		try { 
			prumer = Double.valueOf(edtPrumer.getText().toString()).doubleValue();
			if (prumer <= 0) {
				chyba = true;
				radekPrumer.setBackgroundColor(Color.RED);
			}
		} catch (Exception e) {			
			chyba = true;
			radekPrumer.setBackgroundColor(Color.RED);
		}
		try { 
			rychlost = Double.valueOf(edtRychlost.getText().toString()).doubleValue();
			if (rychlost <= 0) {
				chyba = true;
				radekRychlost.setBackgroundColor(Color.RED);
			}
			
		} catch (Exception e) {
			chyba = true;
			radekRychlost.setBackgroundColor(Color.RED);
			
		}
		
		if (!chyba) {
			CharSequence otStr;
			// For example, speed 100 and diameter 10 give 1000·100/(π·10) = 3183.1, which rounds
			// to 3183.
			otStr = String.valueOf((int)round(1000*rychlost/(Math.PI*prumer) , 0, BigDecimal.ROUND_HALF_UP));
			edtOtacky.setText(otStr);
			
			// recompute the feed rate only when its field holds a number
			try{
				// The parsed value is thrown away; this only tests whether the feed field holds a
				// number. SpocitatPosuv then reads the spindle speed just written above and resets
				// the colours again.
				Double.valueOf(edtRychlostPosuvu.getText().toString()).doubleValue();
				SpocitatPosuv();
			} catch (Exception e) {}
			
		} else {
			// Blue marks the output row that could not be filled; the red rows show which inputs
			// caused it.
			radekOtacky.setBackgroundColor(Color.BLUE);
		}
	}
	
	public void SpocitatRychlost() {
		//Promene
		double prumer, otacky;
		boolean chyba;
		
		//Nastaveni promenych		
		chyba = false;
		prumer = 0;
		otacky = 0;
		
		radkyOK();
		//Kontrola dat
		try { 
			prumer = Double.valueOf(edtPrumer.getText().toString()).doubleValue();
			if (prumer <= 0) {
				chyba = true;
				radekPrumer.setBackgroundColor(Color.RED);
			}
		} catch (Exception e) {			
			radekPrumer.setBackgroundColor(Color.RED);
			chyba = true;
		}
		try { 
			otacky = Double.valueOf(edtOtacky.getText().toString()).doubleValue();
			if (otacky <= 0) {
				chyba = true;
				radekOtacky.setBackgroundColor(Color.RED);
			}
			
		} catch (Exception e) {
			chyba = true;
			radekOtacky.setBackgroundColor(Color.RED);
			
		}
		
		if (!chyba) {
			CharSequence ryStr;
			// For example, diameter 10 and 3183 rpm give π·10·3183/1000 = 99.996, which rounds to
			// 100.
			ryStr = String.valueOf((int)round(Math.PI*prumer*otacky/1000 , 0, BigDecimal.ROUND_HALF_UP));
			edtRychlost.setText(ryStr);
			
		} else {
			radekRychlost.setBackgroundColor(Color.BLUE);
		}
	}
	
	public void SpocitatPosuv() {
		//Promene
		double otacky, fz, nz;
		boolean chyba;
		
		//Nastaveni promenych		
		chyba = false;
		otacky = 0;
		fz = 0;
		nz = 0;
		
		// This reset also runs when SpocitatOtacky calls in, so any red marks from that step are
		// replaced by this method's own checks.
		radkyOK();
		//Kontrola dat
		try { 
			otacky = Double.valueOf(edtOtacky.getText().toString()).doubleValue();
			if (otacky <= 0) {
				chyba = true;
				radekOtacky.setBackgroundColor(Color.RED);
			}
		} catch (Exception e) {			
			chyba = true;
			radekOtacky.setBackgroundColor(Color.RED);
		}
		try { 
			fz = Double.valueOf(edtPosuvNaZub.getText().toString()).doubleValue();
			if (fz <= 0) {
				chyba = true;
				radekPosuvNaZub.setBackgroundColor(Color.RED);
			}
			
		} catch (Exception e) {
			chyba = true;
			radekPosuvNaZub.setBackgroundColor(Color.RED);
			
		}
		try { 
			nz = Double.valueOf(edtPocetZubu.getText().toString()).doubleValue();
			if (nz <= 0) {
				chyba = true;
				radekPocetZubu.setBackgroundColor(Color.RED);
			}
			
		} catch (Exception e) {
			chyba = true;
			radekPocetZubu.setBackgroundColor(Color.RED);
			
		}
		
		if (!chyba) {
			CharSequence posStr;
			// For example, 3183 rpm, feed per tooth 0.05 and 4 teeth give 636.6, which rounds to
			// 637.
			posStr = String.valueOf((int)round(otacky*fz*nz , 0, BigDecimal.ROUND_HALF_UP));
			edtRychlostPosuvu.setText(posStr);
			
		} else {
			radekPosuv.setBackgroundColor(Color.BLUE);
		}
	}
	public void SpocitatPosuvNaZub() {
		//Promene
		double otacky, rychlostposuvu, nz;
		boolean chyba;
		
		//Nastaveni promenych		
		chyba = false;
		otacky = 0;
		rychlostposuvu = 0;
		nz = 0;
		
		radkyOK();
		//Kontrola dat
		try { 
			otacky = Double.valueOf(edtOtacky.getText().toString()).doubleValue();
			if (otacky <= 0) {
				chyba = true;
				radekOtacky.setBackgroundColor(Color.RED);
			}
		} catch (Exception e) {			
			chyba = true;
			radekOtacky.setBackgroundColor(Color.RED);
		}
		try { 
			// A missing or non-positive feed marks the feed-rate row red, because that row holds
			// this input here.
			rychlostposuvu = Double.valueOf(edtRychlostPosuvu.getText().toString()).doubleValue();
			if (rychlostposuvu <= 0) {
				chyba = true;
				radekPosuv.setBackgroundColor(Color.RED);
			}
			
		} catch (Exception e) {
			chyba = true;
			radekPosuv.setBackgroundColor(Color.RED);
			
		}
		try { 
			nz = Double.valueOf(edtPocetZubu.getText().toString()).doubleValue();
			if (nz <= 0) {
				chyba = true;
				radekPocetZubu.setBackgroundColor(Color.RED);
			}
			
		} catch (Exception e) {
			chyba = true;
			radekPocetZubu.setBackgroundColor(Color.RED);
			
		}
		
		if (!chyba) {
			CharSequence fzStr;
			// For example, 637/(3183·4) = 0.05003, which rounds to 0.05. This result keeps two
			// decimals and is not cast to int. String.valueOf(double) drops trailing zeros, so
			// 0.10 is shown as 0.1.
			fzStr = String.valueOf(round(rychlostposuvu/(otacky*nz) , 2, BigDecimal.ROUND_HALF_UP));
			edtPosuvNaZub.setText(fzStr);
			
		} else {
			radekPosuvNaZub.setBackgroundColor(Color.BLUE);
		}
	}
}
