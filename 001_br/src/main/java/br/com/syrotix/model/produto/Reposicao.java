/*
 * Reposicao is an ORM-mapped restocking request: a company, a requesting user, a restocking user,
 * a timestamp, a status and an integration code, plus in-memory item lists. Items live in
 * ReposicaoItens. Removed items move to ReposicaoItensDeletado. ListItens is a display view of
 * plain string maps that setListItens rebuilds from ReposicaoItens after every change. The company
 * and user setters load the related object from the database into the existing field object. While
 * the state is LOADING they log lookup errors instead of throwing them, so defaults and stored
 * rows still load. SetDefault fills in the company and the requester, and Validar requires a
 * company, a requester and at least one item.
 */
package br.com.syrotix.model.produto;

import android.util.Log;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCadastro;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

import melbeTec.controleacesso.ControleAcesso;
import melbeTec.model.geral.CadastroLoockup;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.Usuario;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@ORMTable(TableName = "reposicao")
public class Reposicao extends BaseCadastro {

    /**
     * The id starts at 0, and the Integer getters for the related records treat an id of 0 as
     * unset.
     */
    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    TrackableField<Integer> Id = new TrackableField<>(0);

    /**
     * Holds a whole lookup object rather than an id; setEmpresaInteger reloads this same instance
     * in place.
     */
    @ORMField(FieldName = "fk_empresa", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    TrackableField<CadastroLoockup> Empresa = new TrackableField<>(new CadastroLoockup());

    @ORMField(FieldName = "fk_solicitador", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    TrackableField<Usuario> Solicitador = new TrackableField<>(new Usuario());

    @ORMField(FieldName = "fk_repositor", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    TrackableField<Usuario> Repositor = new TrackableField<>(new Usuario());

    @ORMField(FieldName = "data_hora", Tipo = ORMField.BaseDadosFieldTipo.DATETIME)
    TrackableField<Date> DataHora = new TrackableField<>(new Date());

    /**
     * Stored as an ENUM through its ordinal (see getStatusInteger), so reordering the
     * ReposicaoStatus constants would change how stored rows are read.
     */
    @ORMField(FieldName = "status", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    TrackableField<ReposicaoStatus> Status = new TrackableField<>(ReposicaoStatus.AGUARDANDO);

    @ORMField(FieldName = "codigo_integracao", Tamanho = 80, Tipo = ORMField.BaseDadosFieldTipo.STRING, CodigoIntegracao = true)
    TrackableField<String> Codigo_Integracao = new TrackableField<>(null);


    //VIRTUAIS
    private TrackableField<ArrayList<HashMap<String, String>>> ListItens = new TrackableField<>(new ArrayList<HashMap<String, String>>());

    /**
     * Todos os itens desta reposição
     */
    private ArrayList<ReposicaoItem> ReposicaoItens = new ArrayList<>();

    /**
     * Itens que anteriormente eram partes desta reposição e que foram excluídos
     */
    private ArrayList<ReposicaoItem> ReposicaoItensDeletado = new ArrayList<>();

    // GETS E SETS
    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer id) {
        this.Id.set(id);
    }

    public ArrayList<ReposicaoItem> getReposicaoItens() {
        return ReposicaoItens;
    }

    public ArrayList<ReposicaoItem> getReposicaoItensDeletados() {
        return ReposicaoItensDeletado;
    }

    /**
     * Walks the items from last to first, so the view lists the newest item first; items A, B, C
     * become C, B, A. The quantity is turned into text with String.valueOf.
     */
    public void setListItens() {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (int i = ReposicaoItens.size()-1; i >= 0; i--) {
            ReposicaoItem item = ReposicaoItens.get(i);
            HashMap<String, String> mapa = new HashMap<>();
            mapa.put("cod_barra", item.getProdutoCodigoBarra());
            mapa.put("descricao", item.getProdutoDescricao());
            mapa.put("quantidade", String.valueOf(item.getQuantidade()));
            list.add(mapa);
        }
        this.ListItens.set(list);
    }

    public ArrayList<HashMap<String, String>> getListItens() {
        return this.ListItens.get();
    }
    /**
     * An item merged into an existing line by addItemAgrupamento is not appended; otherwise it is
     * added and the view rebuilt.
     */
    public void AddItem(ReposicaoItem reposicaoItem) {
        if (!addItemAgrupamento(reposicaoItem)) {

            ReposicaoItens.add(reposicaoItem);
            setListItens();
        }
    }


    /**
     * Merging happens only when the global grouping parameter is on. The first existing item with
     * the same product id gets the new quantity added, so a quantity of 2 plus 3 becomes 5 and the
     * new item object is not kept. Exceptions from setQuantidade are rethrown unchecked.
     */
    private boolean addItemAgrupamento(ReposicaoItem itemNovo) {
        ReposicaoItem item;

        boolean ItemEncontrado=false;
        if (!Parametros.getInstace().getAgrupamentoProduto())
            return false;
        for (int i = 0; i < this.getReposicaoItens().size(); i++) {
            item = this.getReposicaoItens().get(i);
            if (item.getProduto().getId().equals(itemNovo.getProduto().getId()))
            {
                try {
                    item.setQuantidade(item.getQuantidade() + itemNovo.getQuantidade());
                    this.setListItens();
                    ItemEncontrado=true;
                    break;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return ItemEncontrado;

    }

    /**
     * The item is added to the deleted list whether or not remove found it in ReposicaoItens.
     */
    public void RemoveItem(ReposicaoItem reposicaoItem) {
        ReposicaoItens.remove(reposicaoItem);
        ReposicaoItensDeletado.add(reposicaoItem);
        setListItens();
    }

    /**
     * Clears the deleted-items list as well, so earlier removals are no longer tracked.
     */
    public void LimpaItens(){

        ReposicaoItensDeletado.clear();
        ReposicaoItens.clear();
        setListItens();
    }

    /**
     * The state is set to LOADING around the lookups so that setter failures are logged rather
     * than thrown. Both the normal path and the catch path return the state to BROWSING.
     */
    public void SetDefault() {
        super.SetDefault();

        try {
            Parametros pParametros = Parametros.getInstace();
            setState(BaseCadastro.BaseCadastroState.LOADING);
            this.setEmpresaInteger(pParametros.getEmpresaInteger());
            this.setSolicitadorInteger(ControleAcesso.getInstance().getUser_current().getId());

            setState(BaseCadastro.BaseCadastroState.BROWSING);
        } catch (Exception e) {
            setState(BaseCadastro.BaseCadastroState.BROWSING);
            Log.e("Pedido", "Constructor", e);

        }

    }

    /**
     * Checks run after the base validation, in order: company, then requester, then items. The
     * first one that fails throws a resource-backed ExceptionRes.
     */
    public void Validar() throws Exception {
        super.Validar();

        if (this.getEmpresaInteger() == null)
            throw new ExceptionRes(R.string.digite_a_empresa);

        if (this.getSolicitadorInteger() == null)
            throw new ExceptionRes(R.string.usuario_padrao_nao_configurado);

        if (this.getReposicaoItens().isEmpty())
            throw new ExceptionRes(R.string.insira_um_item);
    }



    /*    GETS E SETS   */
    public Integer getEmpresaInteger() {
        // A missing company or an id of 0 both give null, which is what Validar tests.
        if ((this.Empresa.get() != null) && (this.Empresa.get().getId() != 0))
            return this.Empresa.get().getId();
        return null;
    }

    /**
     * The lookup object is loaded by id. Outside LOADING, a company not flagged by getChk_empresa
     * or not ATIVO is cleared by reloading with 0 and then rejected. During LOADING, both the
     * not-found error and the rejection are only logged.
     */
    public void setEmpresaInteger(Integer empresaInteger) throws Exception {
        try {
            CadastroLoockup oEmpresa = this.Empresa.get();
            // Carrega o objeto da DB com base no ID
            Boolean bEncontrou = oEmpresa.LoadDB(empresaInteger);
            if (!bEncontrou)
                throw new ExceptionRes(R.string.empresa_nao_encontrada);

            //VERIFICA SE PODE GRAVAR A EMPRESA
            if ((oEmpresa.getChk_empresa() == false)
                    || (oEmpresa.getStatus() != TiposCadastro.CadastroStatus.ATIVO))
                if (getState()!=BaseCadastro.BaseCadastroState.LOADING) {
                    this.Empresa.get().LoadDB(0);
                    throw new ExceptionRes(R.string.empresa_nao_encontrada);
                }
        } catch (Exception e) {
            Log.e("Reposicao", "LoadEmpresa", e);
            if (getState()!=BaseCadastro.BaseCadastroState.LOADING)
                throw e;
        }
    }

    public String getEmpresaFantasia() {
        if ((this.Empresa.get() != null) && (this.Empresa.get().getId() != 0))
            return this.Empresa.get().getFantasia();
        return null;
    }

    public Integer getSolicitadorInteger() {
        if ((this.Solicitador.get() != null) && (this.Solicitador.get().getId() != 0))
            return this.Solicitador.get().getId();
        return null;
    }

    /**
     * Same load-then-check pattern as the company setter, but with no status check on the user.
     */
    public void setSolicitadorInteger(Integer solicitadorInteger) throws Exception {
        try {
            Usuario tSysUsuario = this.Solicitador.get();

            Boolean bEncontrou = tSysUsuario.LoadDB(solicitadorInteger);
            if (!bEncontrou)
                throw new ExceptionRes(R.string.usuario_nao_encontrado);
        } catch (Exception e) {
            Log.e("Reposicao", "LoadSysUsuario", e);
            if (getState()!=BaseCadastro.BaseCadastroState.LOADING)
                throw e;
        }
    }

    public String getSolicitadorNome() {
        if ((this.Solicitador.get() != null) && (this.Solicitador.get().getId() != 0))
            return this.Solicitador.get().getNome();
        return null;
    }

    public Integer getRepositorInteger() {
        if ((this.Repositor.get() != null) && (this.Repositor.get().getId() != 0))
            return this.Repositor.get().getId();
        return null;
    }

    public void setRepositorInteger(Integer repositorInteger) throws Exception {
        try {
            Usuario tSysUsuario = this.Repositor.get();

            Boolean bEncontrou = tSysUsuario.LoadDB(repositorInteger);
            if (!bEncontrou)
                throw new ExceptionRes(R.string.usuario_nao_encontrado);
        } catch (Exception e) {
            Log.e("Reposicao", "LoadSysUsuario", e);
            if (getState()!=BaseCadastro.BaseCadastroState.LOADING)
                throw e;
        }
    }

    public String getRepositorNome() {
        if ((this.Repositor.get() != null) && (this.Repositor.get().getId() != 0))
            return this.Repositor.get().getNome();
        return null;
    }

    public Date getDataHora() {
        return this.DataHora.get();
    }

    public void setDataHora(Date Data) {

        this.DataHora.set(Data);
    }

    public ReposicaoStatus getStatus() {
        return this.Status.get();
    }

    public void setStatus(ReposicaoStatus status) {

        this.Status.set(status);
    }

    /**
     * The ordinal is the stored value: AGUARDANDO is 0 and REPOSTO is 1.
     */
    public Integer getStatusInteger() {
        return this.Status.get().ordinal();
    }

    public void setStatusInteger(Integer status) {

        // The stored integer indexes values() directly. A value outside 0..1 throws
        // ArrayIndexOutOfBoundsException, and null throws on unboxing.
        this.Status.set(ReposicaoStatus.values()[status]);
    }

    public String getCodigo_Integracao() {
        return this.Codigo_Integracao.get();
    }

    public void setCodigo_Integracao(String codigo_Integracao) {
        this.Codigo_Integracao.set(codigo_Integracao);
    }

    public enum ReposicaoStatus {
        AGUARDANDO, REPOSTO
    }



}
