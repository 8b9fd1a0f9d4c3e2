/*
 * Holds shared module keys, each a ModuloAcesso whose name equals its field name and which
 * ControleAcesso matches case-insensitively against sys_modulo.modulo.
 */
package melbeTec.controleacesso;

// Módulos de acesso comuns aos aplicativos
public final class ModulosGenericos {
    public static final ModuloAcesso SysModulo_AbrirFecharCaixa = new ModuloAcesso("SysModulo_AbrirFecharCaixa");
    public static final ModuloAcesso SysModulo_ConsultaPedidoServidor = new ModuloAcesso("SysModulo_ConsultaPedidoServidor");
    public static final ModuloAcesso SysModulo_EditarCadastroCliente = new ModuloAcesso("SysModulo_EditarCadastroCliente");
    public static final ModuloAcesso SysModulo_EditarPedidoServidor = new ModuloAcesso("SysModulo_EditarPedidoServidor");
    public static final ModuloAcesso SysModulo_MarcaDesmarcaConfServidor = new ModuloAcesso("SysModulo_MarcaDesmarcaConfServidor");
    public static final ModuloAcesso SysModulo_VendedorClientes = new ModuloAcesso("SysModulo_VendedorClientes");
    public static final ModuloAcesso SysModulo_VendedorVendas = new ModuloAcesso("SysModulo_VendedorVendas");

    /**
     * The private constructor prevents instances; the class only carries the constants.
     */
    private ModulosGenericos() {
    }
}
