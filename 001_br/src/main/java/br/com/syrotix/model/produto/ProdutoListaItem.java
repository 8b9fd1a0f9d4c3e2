/*
 * Models one item of a product list as an ORM-mapped record that keeps its product reference as a
 * loaded ProdutoLoockup rather than a bare id. Callers enter a code through
 * setCarregarProdutoByType, which uses the mode from Parametros to choose barcode, reference, id
 * or a fallback pair, and then loads the product. The id, barcode and reference loaders act only
 * in the BROWSING state. After a load they sync the barcode id and clear the display-only stock
 * fields. Load failures are logged and rethrown, except in the LOADING state or when a grade
 * listener handles the code in a dialog. The activity and parent-list listeners must be set before
 * setCarregarProdutoByType for the unified-product check to run.
 */
package br.com.syrotix.model.produto;

import android.app.Activity;
import android.util.Log;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.produtograde.IProdutoGradeListener;

import futura.android.application.br.ApplicationContext;
import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.Formatadores;

import melbeTec.model.geral.Parametros;
import melbeTec.model.produto.ProdutoCodigoBarra;
import melbeTec.model.produto.ProdutoLoockup;

@ORMTable(TableName = "produto_lista_item")
public class ProdutoListaItem extends BaseCadastro
{
    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    TrackableField<Integer> Id = new TrackableField<Integer>(0);

    @ORMField (FieldName = "fk_produto_lista", ForeignKey = true,Tipo= ORMField.BaseDadosFieldTipo.INTEGER)
    TrackableField<Integer> Fk_produto_lista = new TrackableField<Integer>(null);

    /**
     * An id of 0 on this lookup means no product is loaded, and every product getter below tests
     * for it and returns null.
     */
    @ORMField (FieldName = "fk_produto", ForeignKey = true,Tipo= ORMField.BaseDadosFieldTipo.INTEGER)
    TrackableField<ProdutoLoockup> Produto = new TrackableField<ProdutoLoockup>(new ProdutoLoockup());

    /**
     * getProduto_cod_barraInteger reads the barcode id from the product held in Produto, not from
     * this field.
     */
    @ORMField (FieldName = "fk_produto_cod_barra", ForeignKey = true,Tipo= ORMField.BaseDadosFieldTipo.INTEGER)
    TrackableField<ProdutoCodigoBarra> Produto_cod_barra = new TrackableField<ProdutoCodigoBarra>(new ProdutoCodigoBarra());

    @ORMField (FieldName = "quantidade",Tipo=ORMField.BaseDadosFieldTipo.FLOAT)
    TrackableField<Float> Quantidade = new TrackableField<Float>(0f);

    @ORMField (CodigoIntegracao  = true ,FieldName = "codigo_integracao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 80)
    TrackableField<String> Codigo_Integracao = new TrackableField<String>(null);

    /**
     * Estoque and Fornecedor have no ORMField, so they are not mapped to columns. Callers fill
     * them only to enrich getProdutoDescricao, and the product loaders reset them to null.
     */
    protected TrackableField<Float> Estoque = new TrackableField<Float>(null);
    protected TrackableField<String> Fornecedor = new TrackableField<String>(null);

    onNewProduto OnNewProduto = null;
    /**
     * Supplies the Activity used to show the unified-product error dialog in
     * setCarregarProdutoByType.
     */
    public interface IActivityListener
    {
        Activity ongetActivity();
    }
    /**
     * Supplies the parent list so that setCarregarProdutoByType can check whether its type is
     * LISTACOMPRAMOBILE.
     */
    public interface IProdutoListaListener
    {
        ProdutoLista ongetProdutoLista();
    }
    public interface onNewProduto
    {
        void NovoProduto(ProdutoListaItem item) throws Exception;

        void CodBarrasNaoEncontrado(String CodBarras, ProdutoListaItem item) throws Exception;

        void ReferenciaNaoEncontrada(String referencia, ProdutoListaItem item) throws Exception;
    }
    protected IActivityListener mActivity;
    protected IProdutoListaListener mProdutoListaListener;
    protected IProdutoGradeListener mProdutoGradeDialogListener;

    /**
     * New items default to a quantity of 1, so they pass Validar without the user entering a
     * quantity.
     */
    public ProdutoListaItem() {
        Quantidade.set(1f);
    }

    /**
     * Unlike the no-argument constructor, this one leaves Quantidade at its field default of 0, so
     * Validar fails until a quantity is set.
     */
    public ProdutoListaItem(IProdutoGradeListener listener)
    {
        mProdutoGradeDialogListener = listener;
    }

    public void setActivity(IActivityListener activity)
    {
        mActivity = activity;
    }

    public void setProdutoLista(IProdutoListaListener produtoLista)
    {
        mProdutoListaListener = produtoLista;
    }

    public void setProdutoGradeDialogListener(IProdutoGradeListener produtoGradeDialogListener)
    {
        mProdutoGradeDialogListener = produtoGradeDialogListener;
    }

    public Integer getId() {
        return Id.get();
    }
    public void setId(Integer id) {
        this.Id.set(id);
    }

    public Integer getFk_produto_listaInteger() {
        return Fk_produto_lista.get();
    }
    public void setFk_produto_listaInteger(Integer fk_produto_lista) {
        Fk_produto_lista.set(fk_produto_lista);
    }

    public ProdutoLoockup getProduto() {
        if (Produto.get().getId() == 0) {
            return null;
        }
        return  Produto.get();
    }
    public Integer getProdutoInteger() {
        if (Produto.get().getId() == 0) {
            return null;
        }
        return  Produto.get().getId();
    }
    public Float getEstoque() {
        return this.Estoque.get();
    }
    public void setEstoque(Float estoque) {
        this.Estoque.set(estoque);
    }
    public String getFornecedor() {
        return this.Fornecedor.get();
    }
    public void setFornecedor(String Fornecedor) {
        this.Fornecedor.set(Fornecedor);
    }

    /**
     * When both stock and supplier are set, the description takes the form "[STOCK LABEL: n]
     * [SUPPLIER LABEL: name] - description". The labels are upper-cased string resources, and n is
     * formatted by formataMoeda with the configured quantity decimal mask. Otherwise only the
     * plain description is returned.
     */
    public String getProdutoDescricao()
    {
        if (Produto.get().getId() == 0) {
            return null;
        }
        if (getEstoque() != null && getFornecedor() != null) {
            return "[" + ApplicationContext.get().getString(R.string.Estoque).toUpperCase() + ": " +
                    Formatadores.getInstance().formataMoeda(getEstoque(), Parametros.getInstace().getCasasDecimaisQuantidadeMask()) +
                    "] ["+ ApplicationContext.get().getString(R.string.FornecedorPrincipal).toUpperCase()+": "+getFornecedor()+"] - "+
                    Produto.get().getDescricao();
        } else {
            return Produto.get().getDescricao();
        }
    }
    public String getProdutoCodigoBarra (){
        if (Produto.get().getId() == 0) {
            return null;
        }
        return  Produto.get().getCodigoBarra();
    }
    public String getProdutoCodigoReferencia (){
        if (Produto.get().getId() == 0) {
            return null;
        }
        return  Produto.get().getReferencia();
    }

    public String getProdutoString() {
        if (Produto.get().getId() == 0) {
            return null;
        }
        return  Produto.get().getId().toString();
    }
    /**
     * Empty text is ignored. Non-numeric or null input makes the parse throw and lands in the
     * catch. Outside LOADING, the catch fires fieldOnChange for fk_produto and fk_codigo_barra
     * with the values still held, so listeners see the unchanged product, and then rethrows. In
     * LOADING the error is only logged.
     */
    public void setProdutoString (String fk_produto) throws Exception
    {
        try {
            if (!fk_produto.equals("")) {
                setProdutoInteger(Integer.valueOf(fk_produto));
            }
        } catch (Exception ex) {
            String tag;
            tag = "PedidoItem";
            Log.e(tag, "LoadProduto", ex);
            if (this.getState() != BaseCadastro.BaseCadastroState.LOADING)
            {
                fieldOnChange("fk_produto", Produto.get().getId());
                fieldOnChange("fk_codigo_barra", Produto.get().getCodigoBarraID());
                throw ex;
            }
        }
    }

    /**
     * An empty code does nothing. In ID mode, any code that Integer.valueOf rejects, such as
     * letters or a number beyond int range, raises valor_maior_permitido_campos_id before any load
     * is attempted.
     */
    public void setCarregarProdutoByType(String codigo) throws Exception
    {
        if (!codigo.equals("")) {
            switch (Parametros.getInstace().getProdutoCodigoTipos()){
                case CODIGO_BARRA:
                    setProdutoCodigoBarra(codigo);
                    break;
                case REFERENCIA:
                    setProdutoCodigoReferencia(codigo);
                    break;
                case ID:
                    Integer Id = 0;
                    try {
                        Id = Integer.valueOf(codigo);
                    }catch(Exception e){
                        throw new ExceptionRes(R.string.valor_maior_permitido_campos_id);
                    }
                    setProdutoInteger(Id);
                    break;
                case CODIGO_BARRA_REFERENCIA:
                    setProdutoCodigoBarraReferencia(codigo);
                     break;
                case REFERENCIA_CODIGO_BARRA:
                    setProdutoReferenciaCodigoBarra(codigo);
                    break;
            }
            // For a LISTACOMPRAMOBILE list, the loaded product id is looked up in
            // produto_ctl_est_item for its fk_produto_ctl_est. A non-null result, together with a
            // known activity, shows the erro_produto_unificado message.
            if (mProdutoListaListener != null && mProdutoListaListener.ongetProdutoLista().getTipo() == ProdutoLista.ProdutoListaTipo.LISTACOMPRAMOBILE && this.Produto != null){
                final  String vValue = BaseDados.getInstance().getLoockup(this.Produto.get().getId().toString(), "produto_ctl_est_item", "fk_produto", "fk_produto_ctl_est", "");
                if (vValue != null && mActivity != null){
                    // The product is replaced later, in the OK callback, not during this call. The
                    // lookup's master product replaces the entry if its status is ATIVO; otherwise
                    // setProdutoInteger(0) is attempted. Errors inside the callback are shown as a
                    // second message instead of being thrown.
                    MensagemView.show(mActivity.ongetActivity(), R.string.erro_produto_unificado, MensagemView.MensageTipo.ERRO, new MensagemView.OnMensageClickOK() {
                        @Override
                        public void OnClickOK() {
                            try {
                                String produtoMaster = BaseDados.getInstance().getLoockup(vValue, "produto_ctl_est pe inner join produto pr on pr._id = pe.fk_produto_master", "pe._id", "pe.fk_produto_master", " pr.status = " + ProdutoLoockup.ProdutoStatus.ATIVO.ordinal());
                                if (produtoMaster == null){
                                    setProdutoInteger(0);
                                } else {
                                    setProdutoInteger(Integer.parseInt(produtoMaster));
                                }
                            } catch (Exception e){
                                MensagemView.show(mActivity.ongetActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * Reports the code kind that setCarregarProdutoByType reads for the current mode. For the two
     * fallback modes it returns the first-tried kind: barcode for CODIGO_BARRA_REFERENCIA and
     * reference for REFERENCIA_CODIGO_BARRA, even when the product was found by the other kind.
     */
    public String getCarregarProdutoByType()
    {
        switch (Parametros.getInstace().getProdutoCodigoTipos()){
            case CODIGO_BARRA:
                return getProdutoCodigoBarra();
            case REFERENCIA:
                return getProdutoCodigoReferencia();
            case ID:
                return getProdutoString();
            case CODIGO_BARRA_REFERENCIA:
                return getProdutoCodigoBarra();
            case REFERENCIA_CODIGO_BARRA:
                return getProdutoCodigoReferencia();
        }
        return null;
    }
    /**
     * Tries the reference first and falls back to the barcode only if the reference loader throws.
     * When the grade dialog handles a miss, the loader returns normally and no fallback happens.
     */
    private void setProdutoReferenciaCodigoBarra (String codigo) throws Exception
    {
        try {
            setProdutoCodigoReferencia(codigo);
        } catch (Exception ex){
            setProdutoCodigoBarra(codigo);
        }
    }
    /**
     * Same as the method above in the opposite order: barcode first, then reference if the barcode
     * loader throws.
     */
    private void setProdutoCodigoBarraReferencia (String codigo) throws Exception
    {
        try {
            setProdutoCodigoBarra(codigo);
        } catch (Exception ex){
            setProdutoCodigoReferencia(codigo);
        }
    }
    /**
     * Acts only in BROWSING and only when the id differs from the loaded one. On success it loads
     * the product's barcode id through setProduto_cod_barraInteger and clears Estoque, but leaves
     * Fornecedor as it was.
     */
    public void setProdutoInteger (Integer produto) throws Exception
    {
        if (getState() == BaseCadastro.BaseCadastroState.BROWSING) {
            try {
                if (getProdutoInteger() == null || getProdutoInteger() != produto) {
                    if (!Produto.get().CarregarProduto(produto, null, null, null, null, getState())) {
                        throw new ExceptionRes(R.string.produto_nao_encontrado);
                    } else {
                        setProduto_cod_barraInteger(Produto.get().getCodigoBarraID());
                        setEstoque(null);
                    }
                }
            } catch (Exception e) {
                Log.e("ProdutoListaItem","LoadProduto",e);
                if (getState() == BaseCadastro.BaseCadastroState.LOADING) {
                    return;
                }
                throw e;
            }
        }
    }

    public void setProdutoCodigoBarra (String codigoBarra) throws Exception {
        if (getState() == BaseCadastro.BaseCadastroState.BROWSING) {
            try {
                // Reloads only when the input differs from the current barcode ignoring case, and
                // not when there is no current barcode and the input is blank. For example,
                // current "ABC" with input "abc" skips the load, and so does current null with
                // input "  ".
                if ((getProdutoCodigoBarra() == null || !getProdutoCodigoBarra().equalsIgnoreCase(codigoBarra)) && (getProdutoCodigoBarra() != null || !codigoBarra.trim().equalsIgnoreCase(""))) {
                    if (!Produto.get().CarregarProduto(null, codigoBarra, null, null, null, getState())) {
                        throw new ExceptionRes(R.string.produto_nao_encontrado);
                    } else {
                        setProduto_cod_barraInteger(Produto.get().getCodigoBarraID());
                        setEstoque(null);
                        setFornecedor(null);
                    }
                }
            } catch (Exception e) {
                // If a grade listener is set and showDialogProdutoGrade returns true, the miss
                // counts as handled and the method returns without logging or throwing. Otherwise
                // the error is logged and rethrown unless the state is LOADING.
                if (mProdutoGradeDialogListener != null) {
                    if (mProdutoGradeDialogListener == null || mProdutoGradeDialogListener.showDialogProdutoGrade(codigoBarra)){
                        return;
                    }
                }
                Log.e("ProdutoListaItem", "LoadProduto", e);
                if (getState() != BaseCadastro.BaseCadastroState.LOADING) {
                    throw e;
                }
            }
        }
    }

    public void setProdutoCodigoReferencia (String valor) throws Exception {
        if (getState() == BaseCadastro.BaseCadastroState.BROWSING) {
            try {
                // Uses the same skip rule as the barcode loader, applied to the product's
                // reference.
                if ((getProdutoCodigoReferencia() == null || !getProdutoCodigoReferencia().equalsIgnoreCase(valor)) && (getProdutoCodigoReferencia() != null || !valor.trim().equalsIgnoreCase(""))) {
                    if (!Produto.get().CarregarProduto(null, null, valor, null, null, getState())) {
                        throw new ExceptionRes(R.string.produto_nao_encontrado);
                    } else {
                        setProduto_cod_barraInteger(Produto.get().getCodigoBarraID());
                        setEstoque(null);
                        setFornecedor(null);
                    }
                }
            } catch (Exception e) {
                if (mProdutoGradeDialogListener != null) {
                    if (mProdutoGradeDialogListener == null || mProdutoGradeDialogListener.showDialogProdutoGrade(valor)){
                        return;
                    }
                }
                Log.e("ProdutoListaItem", "LoadProduto", e);
                if (getState() != BaseCadastro.BaseCadastroState.LOADING) {
                    throw e;
                }
            }
        }
    }

    public Integer getProduto_cod_barraInteger() {
        return Produto.get().getCodigoBarraID();
    }
    /**
     * Reloads the product by barcode id when that id differs from the current one. Unlike the
     * other loaders, it runs in any state. In BROWSING only, it calls itself again with the
     * barcode id the load produced, which the guard then compares against that same loaded value.
     */
    public void setProduto_cod_barraInteger(Integer produto_cod_barra) throws Exception
    {
        if (getProduto_cod_barraInteger() == null || getProduto_cod_barraInteger() != produto_cod_barra) {
            try {
                if (!Produto.get().CarregarProduto(null, null, null, null, produto_cod_barra, getState())){
                    throw new ExceptionRes(R.string.produto_nao_encontrado);
                }else {
                    if (getState() == BaseCadastro.BaseCadastroState.BROWSING) {
                        setProduto_cod_barraInteger(Produto.get().getCodigoBarraID());
                    }
                }
            }catch (Exception e){
                Log.e("ProdutoListaItem","LoadProduto",e);
                if (getState() == BaseCadastro.BaseCadastroState.LOADING) {
                    return;
                }
                throw e;
            }
        }
    }

    public Float getQuantidade() {
        return this.Quantidade.get();
    }
    public void setQuantidade(Float quantidade) {
        this.Quantidade.set(quantidade);
    }
    public String getCodigo_Integracao() {
        return this.Codigo_Integracao.get();
    }
    public void setCodigo_Integracao(String codigo_integracao) {
        this.Codigo_Integracao.set(codigo_integracao);
    }

    /**
     * Quantity must lie in the range (0, 99999]. For example, 0 raises
     * necessario_informar_quantidade, 99999.5 raises quantidade_maior_permitido, and 99999 passes.
     */
    @Override
    public void Validar() throws Exception
    {
        super.Validar();
        if (getQuantidade() <= 0) {
            throw new ExceptionRes(R.string.necessario_informar_quantidade);
        }
        if (getQuantidade() > 99999f){
            throw new ExceptionRes(R.string.quantidade_maior_permitido);
        }
    }

    public void setOnNewProduto(onNewProduto onNewProduto) {
        OnNewProduto = onNewProduto;
    }
}
