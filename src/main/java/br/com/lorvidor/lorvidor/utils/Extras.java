/*
 * Keeps the values shared between screens in static fields, so they last as long as the process
 * and every screen sees the same copy. One group holds the current ticket and its payment result,
 * and zerarExtras resets it. The second group is the garage list, garage key, prepaid card, credit
 * amounts and chosen amount. zerarExtras never touches it, so it keeps its values until set again.
 * Every value is read and written through a plain static getter and setter.
 */
package br.com.lorvidor.lorvidor.utils;

import java.util.List;

import br.com.lorvidor.lorvidor.objetos.Garagem;
import br.com.lorvidor.lorvidor.objetos.Moeda;

/**
 * Values handed from one screen to the next: the ticket looked up, the payment made and the
 * prepaid card being topped up.
 */
public class Extras {
	private static String ticket;
	/**
	 * Boxed but never null: it starts at a boxed 0, and both zerarExtras and setData store a boxed
	 * value.
	 */
	private static Long data = Long.valueOf(0);
	private static long dataConsulta;
	private static long dataSaida;
	private static int tarifa;
	private static int tarifaPaga;
	private static String garagem;
	private static String logoLink;
	private static String cartaoMascarado;
	private static String pagamento;
	private static boolean permiteRecorrencia;
	private static boolean solitarCodigo;
	private static String rps;
	private static boolean aprovado;
	private static String comprovante;
	private static String mensagem;
	private static String ticketPago;

	/**
	 * The lists are stored and returned by reference, so a caller that changes a list after
	 * storing it changes what later screens read.
	 */
	private static List<Garagem> garagens;
	private static String chaveGaragem;
	private static String cartaoDebido;
	private static List<Moeda> valoresAdicionarCredito;
	private static Moeda moeda;

	/**
	 * Clears the ticket and payment values before a new ticket is read in.
	 */
	public static void zerarExtras() {
		ticket = null;
		data = Long.valueOf(0);
		dataConsulta = 0;
		dataSaida = 0;
		tarifa = 0;
		tarifaPaga = 0;
		garagem = null;
		logoLink = null;
		cartaoMascarado = null;
		pagamento = null;
		permiteRecorrencia = false;
		solitarCodigo = false;
		rps = null;
		aprovado = false;
		comprovante = null;
		mensagem = null;
		ticketPago = null;
	}

	public static String getTicket() {
		return ticket;
	}

	public static void setTicket(String ticket) {
		Extras.ticket = ticket;
	}

	public static Long getData() {
		return data;
	}

	/**
	 * Stores a new Long each time, so compare two results of getData by value, since == on Long
	 * objects compares references.
	 */
	public static void setData(long data) {
		Extras.data = Long.valueOf(data);
	}

	public static long getDataConsulta() {
		return dataConsulta;
	}

	public static void setDataConsulta(long dataConsulta) {
		Extras.dataConsulta = dataConsulta;
	}

	public static void setDataSaida(long dataSaida) {
		Extras.dataSaida = dataSaida;
	}

	public static int getTarifa() {
		return tarifa;
	}

	public static void setTarifa(int tarifa) {
		Extras.tarifa = tarifa;
	}

	public static int getTarifaPaga() {
		return tarifaPaga;
	}

	public static void setTarifaPaga(int tarifaPaga) {
		Extras.tarifaPaga = tarifaPaga;
	}

	public static String getGaragem() {
		return garagem;
	}

	public static void setGaragem(String garagem) {
		Extras.garagem = garagem;
	}

	public static String getLogoLink() {
		return logoLink;
	}

	public static void setLogoLink(String logoLink) {
		Extras.logoLink = logoLink;
	}

	public static String getCartaoMascarado() {
		return cartaoMascarado;
	}

	public static void setCartaoMascarado(String cartaoMascarado) {
		Extras.cartaoMascarado = cartaoMascarado;
	}

	public static String getPagamento() {
		return pagamento;
	}

	public static void setPagamento(String pagamento) {
		Extras.pagamento = pagamento;
	}

	public static boolean isPermiteRecorrencia() {
		return permiteRecorrencia;
	}

	public static void setPermiteRecorrencia(boolean permiteRecorrencia) {
		Extras.permiteRecorrencia = permiteRecorrencia;
	}

	public static boolean isSolitarCodigo() {
		return solitarCodigo;
	}

	public static void setSolitarCodigo(boolean solitarCodigo) {
		Extras.solitarCodigo = solitarCodigo;
	}

	public static String getRps() {
		return rps;
	}

	public static void setRps(String rps) {
		Extras.rps = rps;
	}

	public static boolean isAprovado() {
		return aprovado;
	}

	public static void setAprovado(boolean aprovado) {
		Extras.aprovado = aprovado;
	}

	public static String getComprovante() {
		return comprovante;
	}

	public static void setComprovante(String comprovante) {
		Extras.comprovante = comprovante;
	}

	public static String getMensagem() {
		return mensagem;
	}

	public static void setMensagem(String mensagem) {
		Extras.mensagem = mensagem;
	}

	public static String getTicketPago() {
		return ticketPago;
	}

	public static void setTicketPago(String ticketPago) {
		Extras.ticketPago = ticketPago;
	}

	/**
	 * Null until setGaragens is called; zerarExtras leaves it unchanged.
	 */
	public static List<Garagem> getGaragens() {
		return garagens;
	}

	public static void setGaragens(List<Garagem> garagens) {
		Extras.garagens = garagens;
	}

	public static String getChaveGaragem() {
		return chaveGaragem;
	}

	public static void setChaveGaragem(String chaveGaragem) {
		Extras.chaveGaragem = chaveGaragem;
	}

	/**
	 * Null until its setter is called, and not reset by zerarExtras.
	 */
	public static String getCartaoDebido() {
		return cartaoDebido;
	}

	public static void setCartaoDebido(String cartaoDebido) {
		Extras.cartaoDebido = cartaoDebido;
	}

	/**
	 * The same list object given to the setter, or null before that.
	 */
	public static List<Moeda> getValoresAdicionarCredito() {
		return valoresAdicionarCredito;
	}

	public static void setValoresAdicionarCredito(List<Moeda> valoresAdicionarCredito) {
		Extras.valoresAdicionarCredito = valoresAdicionarCredito;
	}

	/**
	 * The same Moeda object the caller stored, or null until set.
	 */
	public static Moeda getMoeda() {
		return moeda;
	}

	public static void setMoeda(Moeda moeda) {
		Extras.moeda = moeda;
	}
}
