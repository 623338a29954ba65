package br.com.lorvidor.lorvidor.utils;

/**
 * Marker interface of the project's activity bases (WpsActivity, WpsFragmentActivity).
 */
public interface Constantes {
}
