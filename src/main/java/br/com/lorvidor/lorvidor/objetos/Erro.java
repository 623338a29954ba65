/*
 * Pairs an integer code with an optional message. The no-argument and one-argument constructors
 * leave the code at 0 and the message null.
 */
package br.com.lorvidor.lorvidor.objetos;

/**
 * Result of an operation: code 0 is OK, other codes index Dialogs.alertaErros, 10000 carries a
 * server message.
 */
public class Erro {
	private int erro;
	private String mensagem;

	public Erro() {
	}

	public Erro(int erro) {
		this.erro = erro;
	}

	public Erro(int erro, String mensagem) {
		this.erro = erro;
		this.mensagem = mensagem;
	}

	public int getErro() {
		return erro;
	}

	public void setErro(int erro) {
		this.erro = erro;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}
}
