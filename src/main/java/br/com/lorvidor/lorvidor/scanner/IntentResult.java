/*
 * Immutable holder for scanned text. Its constructor is package-private, so instances come from
 * this package.
 */
package br.com.lorvidor.lorvidor.scanner;

/**
 * Text read by the external scanner app (null when the scan was not completed).
 */
public final class IntentResult {

	private final String contents;

	IntentResult(String contents) {
		this.contents = contents;
	}

	public String getContents() {
		return contents;
	}
}
