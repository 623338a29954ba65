/*
 * The two scanner choices; CartaoDebitoScannerClickListener compares the configured one against
 * each constant.
 */
package br.com.lorvidor.lorvidor.scanner;

/**
 * Barcode readers the app can use: the built-in camera screen or the external Barcode Scanner app.
 */
public enum Scanners {
	ZBAR,
	BARCODESCANNER
}
