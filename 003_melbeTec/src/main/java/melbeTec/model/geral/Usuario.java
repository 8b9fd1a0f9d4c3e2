/*
 * Maps table sys_usuario to a user row with a funcionario link, name, password fields, and type
 * and status codes. A second group of new_ fields holds another password, a salt, a password type
 * and a validation code. Every value sits in a TrackableField behind plain getters and setters,
 * and only the funcionario getter changes what it returns.
 */
package melbeTec.model.geral;

import solvorio.trackable.TrackableField;

import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

@ORMTable(TableName = "sys_usuario")
public class Usuario extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    /**
     * Foreign key to a funcionario row; it starts as null.
     */
    @ORMField(FieldName = "fk_funcionario", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Fk_funcionario = new TrackableField<Integer>(null);

    @ORMField(FieldName = "nome", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 30)
    private TrackableField<String> Nome = new TrackableField<String>(null);

    /**
     * Stored as a plain column of up to 30 characters; this class does not transform the value on
     * get or set.
     */
    @ORMField(FieldName = "senha", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 30)
    private TrackableField<String> Senha = new TrackableField<String>(null);

    /**
     * Integer codes that both default to 0 and are passed through unchanged.
     */
    @ORMField(FieldName = "tipo", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Tipo = new TrackableField<Integer>(0);

    @ORMField(FieldName = "status", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Status = new TrackableField<Integer>(0);

    /**
     * Up to 50 characters, wider than the 30 allowed for senha.
     */
    @ORMField(FieldName = "new_senha", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 50)
    private TrackableField<String> New_senha = new TrackableField<String>(null);

    /**
     * Salt column limited to 9 characters.
     */
    @ORMField(FieldName = "new_salt", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 9)
    private TrackableField<String> New_salt = new TrackableField<String>(null);

    /**
     * Integer code for the kind of new_senha, defaulting to 0; this class does not define what the
     * codes mean.
     */
    @ORMField(FieldName = "new_tipo_senha", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> New_tipo_senha = new TrackableField<Integer>(0);

    /**
     * There are two validation-code columns of up to 50 characters each: one in the new_ group and
     * one beside the original fields.
     */
    @ORMField(FieldName = "new_codigo_validacao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 50)
    private TrackableField<String> New_codigo_validacao = new TrackableField<String>(null);

    @ORMField(FieldName = "codigo_validacao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 50)
    private TrackableField<String> Codigo_validacao = new TrackableField<String>(null);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer Id) {
        this.Id.set(Id);
    }

    /**
     * Returns null for both null and 0, so a user whose fk_funcionario is 0 is treated as not
     * linked; a stored 12 returns 12.
     */
    public Integer getFk_funcionario() {
        if ((Fk_funcionario.get() == null) || (Fk_funcionario.get() == 0))
            return null;
        return Fk_funcionario.get();
    }

    /**
     * Stores the given value, including 0, which the getter then reports as null.
     */
    public void setFk_funcionario(Integer Fk_funcionario) {
        this.Fk_funcionario.set(Fk_funcionario);
    }

    public String getNome() {
        return Nome.get();
    }

    public void setNome(String Nome) {
        this.Nome.set(Nome);
    }

    public String getSenha() {
        return Senha.get();
    }

    public void setSenha(String Senha) {
        this.Senha.set(Senha);
    }

    /**
     * Returns the raw integer, with no enum mapping.
     */
    public Integer getTipoInteger() {
        return Tipo.get();
    }

    public void setTipoInteger(Integer Tipo) {
        this.Tipo.set(Tipo);
    }

    public Integer getStatusInteger() {
        return Status.get();
    }

    public void setStatusInteger(Integer Status) {
        this.Status.set(Status);
    }

    public String getNew_senha() {
        return New_senha.get();
    }

    public void setNew_senha(String New_senha) {
        this.New_senha.set(New_senha);
    }

    public String getNew_salt() {
        return New_salt.get();
    }

    public void setNew_salt(String New_salt) {
        this.New_salt.set(New_salt);
    }

    /**
     * Returns the raw integer, not converted to any enum.
     */
    public Integer getNew_tipo_senhaInteger() {
        return New_tipo_senha.get();
    }

    public void setNew_tipo_senhaInteger(Integer New_tipo_senha) {
        this.New_tipo_senha.set(New_tipo_senha);
    }

    public String getNew_codigo_validacao() {
        return New_codigo_validacao.get();
    }

    public void setNew_codigo_validacao(String New_codigo_validacao) {
        this.New_codigo_validacao.set(New_codigo_validacao);
    }

    public String getCodigo_validacao() {
        return Codigo_validacao.get();
    }

    public void setCodigo_validacao(String Codigo_validacao) {
        this.Codigo_validacao.set(Codigo_validacao);
    }
}
