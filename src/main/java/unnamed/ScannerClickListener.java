/*
 * Starts barcode scanning with the scanner chosen in Propriedades, after disabling the scan
 * button.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import br.com.lorvidor.lorvidor.PagamentoEscanear;
import br.com.lorvidor.lorvidor.scanner.IntentIntegrator;
import br.com.lorvidor.lorvidor.scanner.Scanners;
import br.com.lorvidor.lorvidor.scanner.ZBarScannerActivity;
import br.com.lorvidor.lorvidor.utils.Propriedades;

public final class ScannerClickListener implements android.view.View.OnClickListener
{
	
	public ScannerClickListener(PagamentoEscanear anEscanear)
	{
		escanear = anEscanear;
	}
	
	@Override
	public final void onClick(View view)
	{
		PagamentoEscanear.getScanButton(escanear).setEnabled(false);
		// The barcode scanner path reads only one-dimensional formats, through an IntentIntegrator
		// on the host activity.
		if (Propriedades.getScanner() == Scanners.BARCODESCANNER)
		{
			IntentIntegrator scanIntegrator = new IntentIntegrator(PagamentoEscanear.hostActivityOf(escanear));
			scanIntegrator.initiateScan(IntentIntegrator.ONE_D_CODE_TYPES);
		} else
			if (Propriedades.getScanner() == Scanners.ZBAR)
			{
				// The ZBar path asks for 12 digits and delivers its result to escanear under
				// request code 32. If the setting matches neither scanner, nothing is launched.
				Intent intent = new Intent(PagamentoEscanear.currentActivityOf(escanear), ZBarScannerActivity.class);
				intent.putExtra("SCAN_DIGITS", 12);
				escanear.startActivityForResult(intent, 32);
			}
	}
	
	final PagamentoEscanear escanear;

}
