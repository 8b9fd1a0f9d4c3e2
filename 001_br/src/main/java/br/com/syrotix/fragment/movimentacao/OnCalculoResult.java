/*
 * Callback that reports success with no data, or failure with the exception raised.
 */
package br.com.syrotix.fragment.movimentacao;

interface OnCalculoResult {
    void onSucesso();
    void onErro(Exception pException);
}
