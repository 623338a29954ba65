/*
 * Starts the external scanner app through its SCAN intent with a comma-separated list of barcode
 * formats, and turns the activity result into an IntentResult. When no app handles the intent, it
 * shows a dialog whose two buttons are handled by listener classes that receive this integrator.
 * The calling activity gets the result in onActivityResult and passes it to parseActivityResult,
 * which accepts only REQUEST_CODE.
 */
package br.com.lorvidor.lorvidor.scanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import br.com.lorvidor.lorvidor.R;

import unnamed.IntegratorCancelListener;
import unnamed.IntegratorMarketOpenListener;

/**
 * Asks the external scanner app for a scan; when it is not installed, offers to download it.
 */
public class IntentIntegrator {

	public static final int REQUEST_CODE = 0x0000c0de;
	public static final String TAG = "IntentIntegrator";
	/**
	 * Wrapped as unmodifiable, so callers cannot change this shared list.
	 */
	public static final Collection<String> ONE_D_CODE_TYPES = Collections.unmodifiableList(Arrays.asList(
			"UPC_A", "UPC_E", "EAN_8", "EAN_13", "CODE_39", "CODE_93", "CODE_128", "ITF", "CODABAR"));

	public final Activity activity;

	public IntentIntegrator(Activity activity) {
		this.activity = activity;
	}

	public final void initiateScan(Collection<String> formatos) {
		Intent intent = new Intent("com.google.zxing.client.android.SCAN");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// The formats are joined with commas, for example "UPC_A,EAN_13"; an empty collection
		// gives an empty string.
		intent.putExtra("SCAN_FORMATS", TextUtils.join(",", formatos));
		try {
			activity.startActivityForResult(intent, REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
			new AlertDialog.Builder(activity)
					.setTitle(R.string.scanner_instalar_titulo)
					.setMessage(R.string.scanner_instalar_msg)
					.setPositiveButton(R.string.scanner_instalar_sim, new IntegratorMarketOpenListener(this))
					.setNegativeButton(R.string.cancelar, new IntegratorCancelListener(this))
					.show();
		}
	}

	/**
	 * Result of the external scan, or null when the request is not this integrator's. Without
	 * RESULT_OK the result has no contents.
	 */
	public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode != REQUEST_CODE)
			return null;
		if (resultCode == Activity.RESULT_OK && intent != null)
			return new IntentResult(intent.getStringExtra("SCAN_RESULT"));
		return new IntentResult(null);
	}
}
