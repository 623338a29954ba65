package br.com.lorvidor.lorvidor.scanner;

/**
 * Texto lido pelo aplicativo de escaneamento externo (null quando a leitura não foi concluída).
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
