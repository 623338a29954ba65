/*
 * Starts a card-number scan with the scanner chosen in Propriedades: the external scanner app
 * through IntentIntegrator, or ZBarScannerActivity asked for an 18-digit code. The button is
 * turned off first.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarCartao;
import br.com.lorvidor.lorvidor.scanner.IntentIntegrator;
import br.com.lorvidor.lorvidor.scanner.Scanners;
import br.com.lorvidor.lorvidor.scanner.ZBarScannerActivity;
import br.com.lorvidor.lorvidor.utils.Propriedades;

/**
 * Launches whichever barcode scanner is configured to read a card number.
 */
public final class CartaoDebitoScannerClickListener implements View.OnClickListener {
	
	final CartoesDebitoAdicionarCartao activity;
	
	public CartaoDebitoScannerClickListener(final CartoesDebitoAdicionarCartao activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View v) {
		// Disabled before launching, so a second tap cannot start another scan.
		CartoesDebitoAdicionarCartao.getBotaoEscanear(activity).setEnabled(false);
		// When the setting is neither value, nothing starts and the button stays disabled.
		if (Propriedades.getScanner() == Scanners.BARCODESCANNER) {
			// The external scan returns with IntentIntegrator.REQUEST_CODE, not 32, so the
			// activity's result handler meets both request codes.
			final IntentIntegrator integrator = new IntentIntegrator(CartoesDebitoAdicionarCartao.getActivity(activity));
			// Restricted to 1D barcode formats.
			integrator.initiateScan(IntentIntegrator.ONE_D_CODE_TYPES);
		} else if (Propriedades.getScanner() == Scanners.ZBAR) {
			final Intent intent = new Intent(CartoesDebitoAdicionarCartao.getActivity(activity), ZBarScannerActivity.class);
			// ZBarScannerActivity then accepts only a code of exactly 18 characters, all digits.
			intent.putExtra("SCAN_DIGITS", 18);
			// The result returns to the activity with request code 32, which its result handler
			// must match.
			activity.startActivityForResult(intent, 32);
		}
	}
}
