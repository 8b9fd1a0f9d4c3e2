/*
 * Maps a row of cadastro_negativacao, which records an OperacaoTipo operation against a cadastro
 * id together with a user, a timestamp and a tablet observation. The user is held as a Usuario
 * object and exposed by its id and name, while the cadastro link is a plain id, and both id
 * getters turn 0 into null. setUsuarioInteger fills the held Usuario through LoadDB and tolerates
 * a failed lookup only while getState() reports LOADING.
 */
package melbeTec.model.geral;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

import java.util.Date;

@ORMTable(TableName = "cadastro_negativacao")
public class CadastroNegativacao extends BaseCadastro {

    /**
     * The two constants are stored by ordinal through getOperacaoTipoInteger, so their order is
     * part of the stored value. toString returns the description passed to the constructor, not
     * the constant name.
     */
    public enum OperacaoTipo {
        NEGATIVACAO("Negativação"),
        POSITIVACAO("Positivação");

        private final String mDescricao;

        OperacaoTipo(String pDescricao) {
            mDescricao = pDescricao;
        }

        @Override
        public String toString() {
            return mDescricao;
        }
    }

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    @ORMField(FieldName = "fk_cadastro", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Fk_cadastro = new TrackableField<Integer>(null);

    /**
     * Holds a Usuario object, created when the record is constructed, behind an INTEGER column.
     * The id-based accessors below translate between the object and the column.
     */
    @ORMField(FieldName = "fk_usuario", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Usuario> Usuario = new TrackableField<Usuario>(new Usuario());

    @ORMField(FieldName = "operacao", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<OperacaoTipo> Operacao = new TrackableField<OperacaoTipo>(OperacaoTipo.NEGATIVACAO);

    @ORMField(FieldName = "data_hora", Tipo = ORMField.BaseDadosFieldTipo.DATETIME)
    private TrackableField<Date> DataHora = new TrackableField<Date>(null);

    @ORMField(FieldName = "observacao_tablet", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 300)
    private TrackableField<String> ObservacaoTablet = new TrackableField<String>(null);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer Id) {
        this.Id.set(Id);
    }

    /**
     * Treats both null and 0 as having no cadastro and returns null. For example, after
     * setFk_cadastroInteger(0) this returns null rather than 0.
     */
    public Integer getFk_cadastroInteger() {
        if ((Fk_cadastro.get() == null) || (Fk_cadastro.get() == 0))
            return null;
        return Fk_cadastro.get();
    }

    public void setFk_cadastroInteger(Integer Fk_cadastro) {
        this.Fk_cadastro.set(Fk_cadastro);
    }

    public Integer getUsuarioInteger() {
        if ((Usuario.get() == null) || (Usuario.get().getId() == 0))
            return null;
        return Usuario.get().getId();
    }

    /**
     * Calls LoadDB with the given id on the existing Usuario instead of storing a new one in the
     * field. A false result raises ExceptionRes with the usuario_nao_encontrado resource. Any
     * exception, that one included, is rethrown unless getState() is LOADING, in which case it is
     * swallowed and the call returns normally.
     */
    public void setUsuarioInteger(Integer value) throws Exception {
        try {
            if (!Usuario.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.usuario_nao_encontrado);
            }
        } catch (Exception ex) {
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    /**
     * Applies the same no-user test as getUsuarioInteger, so the name is null whenever the id
     * would be.
     */
    public String getUsuarioNome() {
        if ((Usuario.get() == null) || (Usuario.get().getId() == 0))
            return null;
        return Usuario.get().getNome();
    }

    public OperacaoTipo getOperacaoTipo() {
        return Operacao.get();
    }

    public Integer getOperacaoTipoInteger() {
        return Operacao.get().ordinal();
    }

    /**
     * The index must lie within OperacaoTipo.values(). A null index throws while unboxing, and an
     * out-of-range one throws ArrayIndexOutOfBoundsException.
     */
    public void setOperacaoTipoInteger(Integer index) {
        Operacao.set(OperacaoTipo.values()[index]);
    }

    public Date getDataHora() {
        return DataHora.get();
    }

    public void setDataHora(Date DataHora) {
        this.DataHora.set(DataHora);
    }

    public String getObservacaoTablet() {
        return ObservacaoTablet.get();
    }

    public void setObservacaoTablet(String ObservacaoTablet) {
        this.ObservacaoTablet.set(ObservacaoTablet);
    }
}
