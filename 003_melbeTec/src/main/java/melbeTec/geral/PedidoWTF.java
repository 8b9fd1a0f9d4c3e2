/*
 * Gives the order-in-progress store one fixed file name, with file writing always on, and exposes
 * static checks and clearing for that file.
 */
package melbeTec.geral;

// Pedido de venda em digitação guardado em arquivo
public class PedidoWTF extends WorkThreadFile {
    private static final String ARQUIVO = "pedido_digitacao.json";

    public PedidoWTF() {
        super(true);
    }

    @Override
    protected String getNomeArquivo() {
        return ARQUIVO;
    }

    public static boolean existePedidoEmDigitacao() {
        return existe(ARQUIVO);
    }

    public static void limparPedidoEmDigitacao() {
        limpar(ARQUIVO);
    }
}
