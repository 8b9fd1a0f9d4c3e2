/*
 * ORM entity for the table pedido_promocao: a promotion's status, description, registration date,
 * company, valid date range and photo names. Status is stored as an ENUM column but read and
 * written through its ordinal. The company is a CadastroLoockup loaded by id, and outside the
 * LOADING state it is accepted only if it exists, is flagged as a company and is ATIVO.
 */
package melbeTec.config.promocao;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCadastro;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

import melbeTec.model.geral.CadastroLoockup;

import java.util.Date;

@ORMTable(TableName = "pedido_promocao")
public class PedidoPromocao extends BaseCadastro {

    /**
     * The ordinal is what the integer accessors use (Ativo 0, Inativo 1), so reordering these
     * constants changes how stored values are read; toString gives the label.
     */
    public enum PedidoPromocaoStatus {
        Ativo("Ativo"),
        Inativo("Inativo");
        private String mValue;

        PedidoPromocaoStatus(String value) {
            this.mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    TrackableField<Integer> Id = new TrackableField<Integer>(0);

    /**
     * New promotions start as Ativo.
     */
    @ORMField(FieldName = "status", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    TrackableField<PedidoPromocaoStatus> Status = new TrackableField<PedidoPromocaoStatus>(PedidoPromocaoStatus.Ativo);

    @ORMField(FieldName = "descricao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 80)
    protected TrackableField<String> Descricao = new TrackableField<String>(null);

    @ORMField(FieldName = "data_cadastro", Tipo = ORMField.BaseDadosFieldTipo.DATE)
    protected TrackableField<Date> DataCadastro = new TrackableField(null);

    /**
     * Starts with an empty lookup object that setEmpresaInteger loads in place.
     */
    @ORMField(FieldName = "fk_empresa", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<CadastroLoockup> Empresa = new TrackableField(new CadastroLoockup());

    @ORMField(FieldName = "data_inicial", Tipo = ORMField.BaseDadosFieldTipo.DATE)
    protected TrackableField<Date> DataInicial = new TrackableField(null);

    @ORMField(FieldName = "data_final", Tipo = ORMField.BaseDadosFieldTipo.DATE)
    protected TrackableField<Date> DataFinal = new TrackableField(null);

    @ORMField(FieldName = "foto", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 100)
    protected TrackableField<String> Foto = new TrackableField<String>(null);

    @ORMField(FieldName = "foto_low", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 100)
    protected TrackableField<String> FotoLow = new TrackableField<String>(null);

    @ORMField(FieldName = "foto_extensao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 5)
    protected TrackableField<String> FotoExtensao = new TrackableField<String>(null);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer id) {
        Id.set(id);
    }

    public Integer getStatusInteger() {
        return Status.get().ordinal();
    }

    /**
     * The id must be 0 or 1; it indexes values() directly.
     */
    public void setStatusInteger(Integer id) {
        Status.set(PedidoPromocaoStatus.values()[id]);
    }

    public String getDescricao() {
        return Descricao.get();
    }

    public void setDescricao(String descricao) {
        Descricao.set(descricao);
    }

    public Date getDataCadastro() {
        return DataCadastro.get();
    }

    public void setDataCadastro(Date data) {
        DataCadastro.set(data);
    }

    /**
     * A company id of 0 is reported as null.
     */
    public Integer getEmpresaInteger() {
        if (Empresa.get().getId() == 0) {
            return null;
        } else {
            return Empresa.get().getId();
        }
    }

    /**
     * A missing company throws a not-found error. A company found but not flagged as a company, or
     * not ATIVO, is rejected with the same error outside LOADING. During LOADING every failure is
     * swallowed, so stored rows still load.
     */
    public void setEmpresaInteger(Integer id) throws Exception {
        try {
            if (!Empresa.get().LoadDB(id)) {
                throw new ExceptionRes(R.string.empresa_nao_encontrada);
            }
            if (!Empresa.get().getChk_empresa() || Empresa.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO) {
                if (getState() != BaseCadastroState.LOADING) {
                    // Loads id 0 into the lookup before throwing, replacing the rejected company.
                    Empresa.get().LoadDB(0);
                    throw new ExceptionRes(R.string.empresa_nao_encontrada);
                }
            }
        } catch (Exception ex) {
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public Date getDataInicial() {
        return DataInicial.get();
    }

    public void setDataInicial(Date data) {
        DataInicial.set(data);
    }

    public Date getDataFinal() {
        return DataFinal.get();
    }

    public void setDataFinal(Date data) {
        DataFinal.set(data);
    }

    public String getFoto() {
        return Foto.get();
    }

    public void setFoto(String foto) {
        Foto.set(foto);
    }

    public String getFotoLow() {
        return FotoLow.get();
    }

    public void setFotoLow(String foto) {
        FotoLow.set(foto);
    }

    /**
     * The annotations limit the stored photo names to 100 characters and the extension to 5.
     */
    public String getFotoExtensao() {
        return FotoExtensao.get();
    }

    public void setFotoExtensao(String extensao) {
        FotoExtensao.set(extensao);
    }
}
