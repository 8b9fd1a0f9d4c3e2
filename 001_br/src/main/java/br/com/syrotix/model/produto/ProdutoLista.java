/*
 * Represents a product list row in table produto_lista, such as a label print list or a stock
 * count, together with its items held in memory. Fields are TrackableField wrappers mapped by the
 * ORM annotations. Foreign keys are set by id: each setter loads the referenced record, and each
 * getter reports null while that record's id is 0. AddItem, RemoveItem and LimpaItens change the
 * item lists, and each one rebuilds ListItens, a list of description and quantity string maps.
 * SetDefault fills the defaults while the state is LOADING, so a bad default company is tolerated.
 * Validar then enforces the required fields for each list type.
 */
package br.com.syrotix.model.produto;

import android.util.Log;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCadastro;

import futura.android.application.br.ApplicationContext;
import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMField.BaseDadosFieldTipo;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

import melbeTec.controleacesso.ControleAcesso;
import melbeTec.model.geral.CadastroLoockup;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.Usuario;
import melbeTec.model.produto.TabelaPreco;
import melbeTec.utils.GenericUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@ORMTable(TableName = "produto_lista")
public class ProdutoLista extends BaseCadastro {

    @ORMField(PrimaryKey = true, FieldName = "_id", Tipo = BaseDadosFieldTipo.INTEGER)
    TrackableField<Integer> Id = new TrackableField<>(0);

    @ORMField(ForeignKey = true, FieldName = "fk_empresa", Tipo = BaseDadosFieldTipo.INTEGER)
    TrackableField<CadastroLoockup> Empresa = new TrackableField<>(new CadastroLoockup());

    @ORMField(ForeignKey = true, FieldName = "fk_usuario", Tipo = BaseDadosFieldTipo.INTEGER)
    TrackableField<Usuario> Usuario = new TrackableField<>(new Usuario());

    @ORMField(ForeignKey = true, FieldName = "fk_tabela_preco", Tipo = BaseDadosFieldTipo.INTEGER)
    TrackableField<TabelaPreco> TabelaPreco = new TrackableField<>(new TabelaPreco());


    @ORMField(FieldName = "descricao", Tipo = BaseDadosFieldTipo.STRING, Tamanho = 80)
    TrackableField<String> Descricao = new TrackableField<>(null);

    @ORMField(FieldName = "tipo", Tipo = BaseDadosFieldTipo.ENUM)
    TrackableField<ProdutoListaTipo> Tipo = new TrackableField<>(ProdutoListaTipo.ETIQUETA);

    @ORMField(FieldName = "data_hora", Tipo = BaseDadosFieldTipo.DATETIME)
    TrackableField<Date> DataHora = new TrackableField<>(new Date());

    @ORMField(FieldName = "codigo_integracao", CodigoIntegracao = true, Tipo = BaseDadosFieldTipo.STRING, Tamanho = 80)
    TrackableField<String> Codigo_Integracao = new TrackableField<>(null);

    @ORMField(FieldName = "status", Tipo = BaseDadosFieldTipo.ENUM)
    TrackableField<ProdutoListaStatus> Status = new TrackableField<>(ProdutoListaStatus.ATIVO);

    @ORMField(FieldName = "desconto_percentual", Tipo = BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> Desconto_percentual = new TrackableField<>(0f);

    /**
     * Derived display data, one map per entry of ProdutoListaItens with keys descricao and
     * quantidade; it carries no ORM annotation and is only rebuilt by setListItens.
     */
    private TrackableField<ArrayList<HashMap<String, String>>> ListItens = new TrackableField<>(new ArrayList<HashMap<String, String>>());

    private ArrayList<ProdutoListaItem> ProdutoListaItens = new ArrayList<>();
    /**
     * Items removed through RemoveItem are kept here and exposed by getProdutoListaItensDeletados,
     * apart from the active list.
     */
    private ArrayList<ProdutoListaItem> ProdutoListaItensDeletado = new ArrayList<>();

    public Integer getId() {
        return this.Id.get();
    }

    public void setId(Integer id) {
        this.Id.set(id);
    }


    /**
     * An id of 0 counts as no company, which is how Validar finds a missing company for BALANCO
     * lists.
     */
    public Integer getEmpresaInteger() {

        if (Empresa.get() == null || Empresa.get().getId() == 0)
            return null;
        else return Empresa.get().getId();

    }

    /**
     * Loads the company by id and rejects an unknown, non-company or non-ATIVO record with
     * empresa_nao_encontrada. Every exception is logged, then rethrown unless the state is
     * LOADING, so SetDefault can go on with a bad default.
     */
    public void setEmpresaInteger(Integer Id) throws Exception {
        try {
            if (!this.Empresa.get().LoadDB(Id)) {
                throw new ExceptionRes(R.string.empresa_nao_encontrada);
            }
            else if (!this.Empresa.get().getChk_empresa() || this.Empresa.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO) {
                // While LOADING, an inactive or non-company record stays loaded and no error is
                // raised. Outside LOADING, LoadDB(0) first clears the company so getEmpresaInteger
                // returns null.
                if (getState()==BaseCadastroState.LOADING) return;
                this.Empresa.get().LoadDB(0);
                throw new ExceptionRes(R.string.empresa_nao_encontrada);
            }
        } catch (Exception ex) {
            Log.e("Reposicao", "LoadEmpresa", ex);
            if (getState() != BaseCadastroState.LOADING) throw ex;
        }
    }

    public String getEmpresaFantasia() {

        if (Empresa.get() == null || Empresa.get().getId() == 0)
            return null;
        else return Empresa.get().getFantasia();

    }


    public Integer getUsuarioInteger() {

        if (Usuario.get() == null || Usuario.get().getId() == 0)
            return null;
        else return Usuario.get().getId();

    }

    /**
     * Unlike the company setter, load errors are only logged, so a failed user lookup leaves the
     * user unset and Validar reports it.
     */
    public void setUsuarioInteger(Integer Id) {
        try {
            this.Usuario.get().LoadDB(Id);

        } catch (Exception ex) {
            Log.e("ProdutoLista", "LoadUsuario", ex);
        }
    }

    public String getUsuarioNome() {

        if (Usuario.get() == null || Usuario.get().getId() == 0)
            return null;
        else return Usuario.get().getNome();

    }

    /**
     * Id 0 means no price table was loaded; Validar relies on the sibling getTabelaPrecoInteger
     * for ETIQUETA lists.
     */
    public String getTabelaPrecoDescricao() {
        if (TabelaPreco.get().getId() == 0) return null;
        else return TabelaPreco.get().getDescricao();

    }

    public Integer getTabelaPrecoInteger() {
        if (TabelaPreco.get().getId() == 0) return null;
        else return TabelaPreco.get().getId();
    }

    public Float getDesconto_percentual() {
        return this.Desconto_percentual.get();
    }

    public void setDesconto_percentual(Float desconto_percentual) {
        this.Desconto_percentual.set(desconto_percentual);
    }


    /**
     * Status is exposed as the enum ordinal, so ATIVO is 0 and INATIVO is 1.
     */
    public Integer getStatusInteger() {
        return this.Status.get().ordinal();
    }

    /**
     * The integer indexes values() directly: 1 gives INATIVO, and any value outside 0..1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setStatusInteger(Integer StatusOrdinal) {
        this.Status.set(ProdutoListaStatus.values()[StatusOrdinal]);
    }

    public ProdutoListaStatus getStatus() {
        return this.Status.get();
    }

    public void setStatus(ProdutoListaStatus status) {
        this.Status.set(status);
    }

    public void setTabelaPrecoInteger(Integer Id) {
        try {
            this.TabelaPreco.get().LoadDB(Id);

        } catch (Exception ex) {
            Log.e("ProdutoLista", "LoadTabelaPreco", ex);
        }
    }

    public ArrayList<ProdutoListaItem> getProdutoListaItens() {
        return ProdutoListaItens;
    }

    public ArrayList<ProdutoListaItem> getProdutoListaItensDeletados() {
        return ProdutoListaItensDeletado;
    }

    /**
     * The item is added to the deleted list whether or not remove found it in the active list.
     */
    public void RemoveItem(ProdutoListaItem item) {
        ProdutoListaItens.remove(item);
        ProdutoListaItensDeletado.add(item);
        setListItens();
    }

    /**
     * The item is only appended when grouping did not merge it into an existing entry; both paths
     * refresh ListItens.
     */
    public void AddItem(ProdutoListaItem item) {
        if (!addItemAgrupamento(item)) {
            ProdutoListaItens.add(item);
            setListItens();
        }
    }

    /**
     * With the product grouping parameter on, the first item with the same product id absorbs the
     * new quantity. For example, an existing quantity of 2 plus a new item of 3 gives 5, and the
     * new item object is not stored. A failure from setQuantidade is rethrown unchecked, so
     * AddItem stays free of checked exceptions.
     */
    private boolean addItemAgrupamento(ProdutoListaItem item) {
        if (!Parametros.getInstace().getAgrupamentoProduto()) return false;

        for (int i = 0; i < getProdutoListaItens().size(); i++) {
            ProdutoListaItem Temp = getProdutoListaItens().get(i);

            if (Temp.getProduto().getId().equals(item.getProduto().getId())) {
                try {
                    Temp.setQuantidade(Temp.getQuantidade() + item.getQuantidade());
                    setListItens();
                    return true;

                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }
        }
        return false;
    }


    /**
     * Rebuilds the whole list from scratch instead of patching it, so it always matches the
     * current order and quantities of ProdutoListaItens.
     */
    public void setListItens() {

        ArrayList<HashMap<String, String>> List = new ArrayList<>();

        for (int i = 0; i < ProdutoListaItens.size(); i++) {

            ProdutoListaItem item = ProdutoListaItens.get(i);
            HashMap<String, String> map = new HashMap<>();
            map.put("descricao", item.getProdutoDescricao());
            map.put("quantidade", GenericUtils.formatarQuantidade(item.getQuantidade()));
            List.add(map);

        }

        this.ListItens.set(List);
    }

    /**
     * Also clears the deleted list, so any removals recorded before this call are dropped.
     */
    public void LimpaItens() {
        ProdutoListaItens.clear();
        ProdutoListaItensDeletado.clear();
        setListItens();
    }

    public ArrayList<HashMap<String, String>> getListItens() {
        return this.ListItens.get();
    }

    public String getDescricao() {
        return this.Descricao.get();
    }

    public void setDescricao(String descricao) {
        this.Descricao.set(descricao);
    }

    public Integer getTipoInteger() {
        return this.Tipo.get().ordinal();
    }

    /**
     * The same ordinal mapping as status applies: values follow constant order, for example 1
     * gives BALANCO.
     */
    public void setTipoInteger(Integer TipoOrdinal) {
        this.Tipo.set(ProdutoListaTipo.values()[TipoOrdinal]);
    }

    public ProdutoListaTipo getTipo() {
        return this.Tipo.get();
    }

    public void setTipo(ProdutoListaTipo tipo) {
        this.Tipo.set(tipo);
    }

    public Date getDataHora() {
        return this.DataHora.get();
    }

    public void setDataHora(Date dataHora) {
        this.DataHora.set(dataHora);
    }

    public String getCodigo_Integracao() {
        return this.Codigo_Integracao.get();
    }

    public void setCodigo_Integracao(String codigo_integracao) {
        this.Codigo_Integracao.set(codigo_integracao);
    }


    /**
     * Checks run in order and only the first failure is thrown. BALANCO needs a company and
     * ETIQUETA needs a price table. Every type then needs a user and at least one item.
     */
    @Override
    public void Validar() throws Exception {
        super.Validar();

        if (getTipo() == ProdutoListaTipo.BALANCO && getEmpresaInteger() == null)
            throw new ExceptionRes(R.string.digite_a_empresa);
        else if (getTipo() == ProdutoListaTipo.ETIQUETA && getTabelaPrecoInteger() == null)
            throw new ExceptionRes(R.string.digite_a_tabela_preco);
        else if (getUsuarioInteger() == null)
            throw new ExceptionRes(R.string.usuario_padrao_nao_configurado);
        else if (getProdutoListaItens().isEmpty())
            throw new ExceptionRes(R.string.insira_um_item);
    }

    /**
     * Company, price table and user come from the shared Parametros and the current ControleAcesso
     * user, and the type is reset to ETIQUETA.
     */
    @Override
    public void SetDefault() {
        super.SetDefault();

        try {

            Parametros parametros = Parametros.getInstace();

            // LOADING makes setEmpresaInteger swallow its errors, so a missing default company
            // does not stop the remaining defaults.
            setState(BaseCadastroState.LOADING);

            setEmpresaInteger(parametros.getEmpresaInteger());
            setTabelaPrecoInteger(parametros.getTabelaPrecoPadraoInteger());
            setUsuarioInteger(ControleAcesso.getInstance().getUser_current().getId());
            setTipo(ProdutoListaTipo.ETIQUETA);
            setStatus(ProdutoListaStatus.ATIVO);
            setDesconto_percentual(0f);

            setState(BaseCadastroState.BROWSING);


        } catch (Exception ex) {
            // The state returns to BROWSING on failure as well, so the record never stays in
            // LOADING and setEmpresaInteger throws again on later edits.
            setState(BaseCadastroState.BROWSING);
            Log.e("ProdutoLista", "SetDefault", ex);
        }

    }

    /**
     * Constant order matters, because getTipoInteger and setTipoInteger convert through ordinals.
     * LISTACOMPRA and LISTACOMPRAMOBILE share the same display string.
     */
    public enum ProdutoListaTipo {
        ETIQUETA(R.string.Lista_Impressao), BALANCO(R.string.Balanco), VERIFICACAOESTOQUE(R.string.VerificacaoDeEstoque),
        LISTAVENDAS(R.string.ListaDeVendas), LISTACOMPRA(R.string.CompraInteligente),
        LISTADEVOLUCAOCOMPRA(R.string.devolucao_compra),LISTAESCOLAR(R.string.lista_escolar), VASILHAME(R.string.vasilhame),
        LISTACASAMENTO(R.string.lista_casamento), LISTACOMPRAMOBILE(R.string.CompraInteligente);


        private int mValue;

        ProdutoListaTipo(int value) {
            mValue = value;

        }

        /**
         * The label is resolved from the string resource through the application context on each
         * call, so that context must be available whenever a value is shown.
         */
        @Override
        public String toString() {
            return ApplicationContext.get().getString(mValue);
        }
    }

    public enum ProdutoListaStatus {
        ATIVO(R.string.Ativo), INATIVO(R.string.Inativo);


        private int mValue;

        ProdutoListaStatus(int value) {
            mValue = value;

        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mValue);
        }
    }


}
