/*
 * Holds one address record mapped to table cadastro_endereco, with each column kept in a
 * TrackableField that carries an ORMField annotation and is read and written through plain
 * accessors. Accessors ending in Integer turn the enum columns and the linked municipality and
 * country records into integer positions or ids and back. The municipality and country are child
 * objects that are loaded in place with LoadDB. Their id setters swallow lookup errors only while
 * the state is LOADING. setCep can notify an OnChangeCEP listener while browsing, and Validar adds
 * optional description and CEP checks after the base class checks.
 */
package melbeTec.model.geral;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.util.br.FuncoesUteis;

/**
 * Record state (getState, BaseCadastroState) and the base Validar come from BaseCadastro; this
 * class only adds address columns and rules on top.
 */
@ORMTable(TableName = "cadastro_endereco")
public class CadastroEndereco extends BaseCadastro {

    /**
     * Callback registered with setOnChangeCEP; setCep calls it only under the conditions described
     * there.
     */
    public interface OnChangeCEP {
        void onChange();
    }

    /**
     * Stored in tipo_endereco; the integer accessors use ordinal(), so inserting or reordering
     * constants changes which integer means which kind.
     */
    public enum CadastroEnderecoTipo {
        FATURA,
        COBRANCA,
        ENTREGA
    }

    /**
     * The uf column stores a constant's name(), while getUfInteger and setUfInteger work with its
     * ordinal, so the order here fixes the index mapping: AC is 0 and EX is 27.
     */
    public enum CadastroEnderecoUF {
        AC,
        AL,
        AM,
        AP,
        BA,
        CE,
        DF,
        ES,
        GO,
        MA,
        MG,
        MS,
        MT,
        PA,
        PB,
        PE,
        PI,
        PR,
        RJ,
        RN,
        RO,
        RR,
        RS,
        SC,
        SE,
        SP,
        TO,
        EX
    }

    /**
     * Choices for both operator fields; toString returns the text given to the constructor, not
     * the constant name, so anything that shows the constant through toString shows that text.
     */
    public enum CadastroEnderecoFoneOperadora {
        NAO_INFORMADA("Não Informada"),
        CLARO("Claro"),
        OI("Oi"),
        TIM("Tim"),
        VIVO("Vivo"),
        NEXTEL("Nextel"),
        OUTRA("Outra");

        private final String mDescricao;

        CadastroEnderecoFoneOperadora(String pDescricao) {
            mDescricao = pDescricao;
        }

        @Override
        public String toString() {
            return mDescricao;
        }
    }

    /**
     * Null means setCep notifies nobody.
     */
    private OnChangeCEP mOnChangeCEP;
    /**
     * CEP is required by Validar unless setValidarCEP(false) is called.
     */
    private boolean mValidarCEP = true;
    /**
     * Description is only required by Validar after setValidarDescricao(true).
     */
    private boolean mValidarDescricao = false;

    /**
     * Primary key _id; a new record starts with 0.
     */
    @ORMField(PrimaryKey = true, FieldName = "_id", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    @ORMField(FieldName = "fk_cadastro", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Fk_cadastro = new TrackableField<Integer>(null);

    @ORMField(FieldName = "descricao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 80)
    private TrackableField<String> Descricao = new TrackableField<String>(null);

    @ORMField(FieldName = "tipo_endereco", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<CadastroEnderecoTipo> Tipo_endereco = new TrackableField<CadastroEnderecoTipo>(CadastroEnderecoTipo.FATURA);

    @ORMField(FieldName = "cep", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 8)
    private TrackableField<String> Cep = new TrackableField<String>(null);

    @ORMField(FieldName = "tipo", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 25)
    private TrackableField<String> Tipo = new TrackableField<String>(null);

    @ORMField(FieldName = "logradouro", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 70)
    private TrackableField<String> Logradouro = new TrackableField<String>(null);

    @ORMField(FieldName = "numero", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Numero = new TrackableField<Integer>(null);

    @ORMField(FieldName = "complemento", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 30)
    private TrackableField<String> Complemento = new TrackableField<String>(null);

    @ORMField(FieldName = "bairro", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 50)
    private TrackableField<String> Bairro = new TrackableField<String>(null);

    @ORMField(FieldName = "cidade", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 50)
    private TrackableField<String> Cidade = new TrackableField<String>(null);

    @ORMField(FieldName = "uf", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 2)
    private TrackableField<String> Uf = new TrackableField<String>(null);

    @ORMField(FieldName = "pais", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 25)
    private TrackableField<String> Pais = new TrackableField<String>(null);

    @ORMField(FieldName = "fone", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 15)
    private TrackableField<String> Fone = new TrackableField<String>(null);

    @ORMField(FieldName = "fax", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 15)
    private TrackableField<String> Fax = new TrackableField<String>(null);

    @ORMField(FieldName = "celular", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 15)
    private TrackableField<String> Celular = new TrackableField<String>(null);

    @ORMField(FieldName = "celular_operadora", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<CadastroEnderecoFoneOperadora> Celular_operadora = new TrackableField<CadastroEnderecoFoneOperadora>(CadastroEnderecoFoneOperadora.NAO_INFORMADA);

    @ORMField(FieldName = "ramal", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Ramal = new TrackableField<Integer>(null);

    @ORMField(FieldName = "contato", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 30)
    private TrackableField<String> Contato = new TrackableField<String>(null);

    @ORMField(FieldName = "observacao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 300)
    private TrackableField<String> Observacao = new TrackableField<String>(null);

    @ORMField(FieldName = "fone_outro", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 15)
    private TrackableField<String> Fone_outro = new TrackableField<String>(null);

    @ORMField(FieldName = "fone_outro_operadora", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<CadastroEnderecoFoneOperadora> Fone_outro_operadora = new TrackableField<CadastroEnderecoFoneOperadora>(CadastroEnderecoFoneOperadora.NAO_INFORMADA);

    @ORMField(FieldName = "contato_email", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 100)
    private TrackableField<String> Contato_email = new TrackableField<String>(null);

    @ORMField(FieldName = "nextel", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 20)
    private TrackableField<String> Nextel = new TrackableField<String>(null);

    @ORMField(CodigoIntegracao = true, FieldName = "codigo_integracao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 80)
    private TrackableField<String> Codigo_Integracao = new TrackableField<String>(null);

    @ORMField(FieldName = "taxa_entrega", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> TaxaEntrega = new TrackableField<Float>(0f);

    @ORMField(FieldName = "fk_uf_municipio_ibge", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<UFMunicipioIBGE> MunicipioIBGE = new TrackableField<UFMunicipioIBGE>(new UFMunicipioIBGE());

    @ORMField(FieldName = "fk_paises", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Paises> Paises = new TrackableField<Paises>(new Paises());

    @ORMField(FieldName = "whatsapp", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 15)
    private TrackableField<String> WhatsApp = new TrackableField<String>(null);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer Id) {
        this.Id.set(Id);
    }

    /**
     * Treats both null and 0 as no parent record and returns null, so a stored 0 never appears as
     * a link.
     */
    public Integer getFk_cadastroInteger() {
        if ((Fk_cadastro.get() == null) || (Fk_cadastro.get() == 0))
            return null;
        return Fk_cadastro.get();
    }

    public void setFk_cadastroInteger(Integer Fk_cadastro) {
        this.Fk_cadastro.set(Fk_cadastro);
    }

    public String getDescricao() {
        return Descricao.get();
    }

    public void setDescricao(String Descricao) {
        this.Descricao.set(Descricao);
    }

    public void setTipo_endereco(CadastroEnderecoTipo Tipo_endereco) {
        this.Tipo_endereco.set(Tipo_endereco);
    }

    /**
     * Returns the ordinal of the current kind, e.g. ENTREGA gives 2.
     */
    public Integer getTipo_enderecoInteger() {
        return Tipo_endereco.get().ordinal();
    }

    /**
     * index must be 0 to 2; a larger or negative index throws ArrayIndexOutOfBoundsException and
     * null throws NullPointerException on unboxing.
     */
    public void setTipo_enderecoInteger(Integer index) {
        Tipo_endereco.set(CadastroEnderecoTipo.values()[index]);
    }

    public String getCep() {
        return Cep.get();
    }

    /**
     * Notifies the listener only when all of these hold: a listener is set, the state is BROWSING,
     * the new value is non-null and not blank, and it differs from the previous value by equals.
     * Setting the same CEP twice, setting "  ", or loading a record therefore fires nothing.
     */
    public void setCep(String Cep) {
        // Read before the set so the new value can be compared with the old one.
        String anterior = this.Cep.get();
        this.Cep.set(Cep);
        if ((mOnChangeCEP != null) && (getState() == BaseCadastroState.BROWSING)
                && (Cep != null) && !Cep.trim().isEmpty() && !Cep.equals(anterior)) {
            mOnChangeCEP.onChange();
        }
    }

    public String getTipo() {
        return Tipo.get();
    }

    public void setTipo(String Tipo) {
        this.Tipo.set(Tipo);
    }

    public String getLogradouro() {
        return Logradouro.get();
    }

    public void setLogradouro(String Logradouro) {
        this.Logradouro.set(Logradouro);
    }

    public Integer getNumero() {
        return Numero.get();
    }

    public void setNumero(Integer Numero) {
        this.Numero.set(Numero);
    }

    public String getComplemento() {
        return Complemento.get();
    }

    public void setComplemento(String Complemento) {
        this.Complemento.set(Complemento);
    }

    public String getBairro() {
        return Bairro.get();
    }

    public void setBairro(String Bairro) {
        this.Bairro.set(Bairro);
    }

    public String getCidade() {
        return Cidade.get();
    }

    public void setCidade(String Cidade) {
        this.Cidade.set(Cidade);
    }

    public String getUf() {
        return Uf.get();
    }

    public void setUf(String Uf) {
        this.Uf.set(Uf);
    }

    /**
     * Compares each constant's name with the trimmed text, ignoring case, and returns its ordinal:
     * " rj " gives 18. Null or an unmatched text such as "XX" gives null.
     */
    public Integer getUfInteger() {
        String uf = Uf.get();
        if (uf == null)
            return null;
        for (CadastroEnderecoUF item : CadastroEnderecoUF.values()) {
            if (item.name().equalsIgnoreCase(uf.trim()))
                return item.ordinal();
        }
        return null;
    }

    /**
     * Null or a negative index clears uf. Any other index stores the constant name through setUf,
     * e.g. 6 stores "DF". An index above 27 throws ArrayIndexOutOfBoundsException.
     */
    public void setUfInteger(Integer index) {
        if ((index == null) || (index < 0))
            setUf(null);
        else
            setUf(CadastroEnderecoUF.values()[index].name());
    }

    public String getPais() {
        return Pais.get();
    }

    public void setPais(String Pais) {
        this.Pais.set(Pais);
    }

    public String getFone() {
        return Fone.get();
    }

    public void setFone(String Fone) {
        this.Fone.set(Fone);
    }

    public String getFax() {
        return Fax.get();
    }

    public void setFax(String Fax) {
        this.Fax.set(Fax);
    }

    public String getCelular() {
        return Celular.get();
    }

    public void setCelular(String Celular) {
        this.Celular.set(Celular);
    }

    /**
     * Ordinal of the operator: NAO_INFORMADA is 0, OUTRA is 6.
     */
    public Integer getCelular_operadoraInteger() {
        return Celular_operadora.get().ordinal();
    }

    /**
     * index must be 0 to 6, the positions of CadastroEnderecoFoneOperadora; other values throw
     * from the array access.
     */
    public void setCelular_operadoraInteger(Integer index) {
        Celular_operadora.set(CadastroEnderecoFoneOperadora.values()[index]);
    }

    public Integer getRamal() {
        return Ramal.get();
    }

    public void setRamal(Integer Ramal) {
        this.Ramal.set(Ramal);
    }

    public String getContato() {
        return Contato.get();
    }

    public void setContato(String Contato) {
        this.Contato.set(Contato);
    }

    public String getObservacao() {
        return Observacao.get();
    }

    public void setObservacao(String Observacao) {
        this.Observacao.set(Observacao);
    }

    public String getFone_outro() {
        return Fone_outro.get();
    }

    public void setFone_outro(String Fone_outro) {
        this.Fone_outro.set(Fone_outro);
    }

    /**
     * Same ordinal mapping as getCelular_operadoraInteger, applied to the second phone.
     */
    public Integer getFone_outro_operadoraInteger() {
        return Fone_outro_operadora.get().ordinal();
    }

    /**
     * Same 0 to 6 range rule as setCelular_operadoraInteger.
     */
    public void setFone_outro_operadoraInteger(Integer index) {
        Fone_outro_operadora.set(CadastroEnderecoFoneOperadora.values()[index]);
    }

    public String getContato_email() {
        return Contato_email.get();
    }

    public void setContato_email(String Contato_email) {
        this.Contato_email.set(Contato_email);
    }

    public String getNextel() {
        return Nextel.get();
    }

    public void setNextel(String Nextel) {
        this.Nextel.set(Nextel);
    }

    public String getCodigo_Integracao() {
        return Codigo_Integracao.get();
    }

    public void setCodigo_Integracao(String Codigo_Integracao) {
        this.Codigo_Integracao.set(Codigo_Integracao);
    }

    public Float getTaxaEntrega() {
        return TaxaEntrega.get();
    }

    public void setTaxaEntrega(Float TaxaEntrega) {
        this.TaxaEntrega.set(TaxaEntrega);
    }

    /**
     * Returns null instead of 0 when no municipality is loaded.
     */
    public Integer getMunicipioIBGEInteger() {
        if ((MunicipioIBGE.get() == null) || (MunicipioIBGE.get().getId() == 0))
            return null;
        return MunicipioIBGE.get().getId();
    }

    /**
     * Loads the municipality with this id into the held object, and a false from LoadDB becomes
     * municipio_nao_encontrado. Any exception raised here, including that one, is rethrown unless
     * the state is LOADING. So a record whose municipality cannot be found can still be loaded,
     * while the same failure during editing reaches the caller.
     */
    public void setMunicipioIBGEInteger(Integer value) throws Exception {
        try {
            if (!MunicipioIBGE.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.municipio_nao_encontrado);
            }
        } catch (Exception ex) {
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public String getMunicipioIBGEDescricao() {
        if ((MunicipioIBGE.get() == null) || (MunicipioIBGE.get().getId() == 0))
            return null;
        return MunicipioIBGE.get().getDescricao();
    }

    /**
     * Looks up by name and uf. Each value is trimmed, upper-cased and has single quotes doubled
     * before it goes into the filter, and null becomes an empty string: ("são paulo ", "sp") gives
     * municipio = 'SÃO PAULO' and uf = 'SP'. Unlike the id setter, a miss throws in every state.
     */
    public void setMunicipioIBGEDescricao(String pMunicipio, String pUf) throws Exception {
        if (!MunicipioIBGE.get().LoadDB("municipio = '" + (pMunicipio == null ? "" : pMunicipio.trim().toUpperCase().replace("'", "''"))
                + "' and uf = '" + (pUf == null ? "" : pUf.trim().toUpperCase().replace("'", "''")) + "'")) {
            throw new ExceptionRes(R.string.municipio_nao_encontrado);
        }
    }

    /**
     * Returns null instead of 0 when no country is loaded.
     */
    public Integer getPaisesInteger() {
        if ((Paises.get() == null) || (Paises.get().getId() == 0))
            return null;
        return Paises.get().getId();
    }

    /**
     * Same rule as setMunicipioIBGEInteger: a missing country throws pais_nao_encontrado except
     * while LOADING, where any exception is swallowed.
     */
    public void setPaisesInteger(Integer value) throws Exception {
        try {
            if (!Paises.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.pais_nao_encontrado);
            }
        } catch (Exception ex) {
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public String getPaisesDescricao() {
        if ((Paises.get() == null) || (Paises.get().getId() == 0))
            return null;
        return Paises.get().getDescricao();
    }

    /**
     * Returns the same value as getPaisesDescricao; it is the read side paired with
     * setPaisesDescricaoRetorno.
     */
    public String getPaisesDescricaoRetorno() {
        return getPaisesDescricao();
    }

    /**
     * Builds a descricao filter with the same trim, upper-case and quote doubling, so "d'ouro"
     * becomes descricao = 'D''OURO'. A miss throws pais_nao_encontrado in every state.
     */
    public void setPaisesDescricaoRetorno(String pDescricao) throws Exception {
        if (!Paises.get().LoadDB("descricao = '" + (pDescricao == null ? "" : pDescricao.trim().toUpperCase().replace("'", "''")) + "'")) {
            throw new ExceptionRes(R.string.pais_nao_encontrado);
        }
    }

    public String getWhatsApp() {
        return WhatsApp.get();
    }

    public void setWhatsApp(String WhatsApp) {
        this.WhatsApp.set(WhatsApp);
    }

    /**
     * Joins the parts in a fixed order, skipping blank ones, and adds the number only when it is
     * non-null and non-zero. Tipo "Rua", Logradouro "A", Numero 10, no Complemento, Bairro
     * "Centro", Cidade "X" and Uf "SP" give "Rua A, 10 - Centro - X/SP".
     */
    public String getEnderecoCompleto() {
        StringBuilder endereco = new StringBuilder();
        adicionar(endereco, " ", getTipo());
        adicionar(endereco, " ", getLogradouro());
        if ((getNumero() != null) && (getNumero() != 0))
            adicionar(endereco, ", ", String.valueOf(getNumero()));
        adicionar(endereco, " ", getComplemento());
        adicionar(endereco, " - ", getBairro());
        adicionar(endereco, " - ", getCidade());
        adicionar(endereco, "/", getUf());
        return endereco.toString();
    }

    /**
     * Trims each part and drops null or blank ones. The separator is added only when something is
     * already present, so there is never a leading separator: with only Cidade "X" and Uf "SP" the
     * result is "X/SP".
     */
    private static void adicionar(StringBuilder pEndereco, String pSeparador, String pParte) {
        if ((pParte == null) || pParte.trim().isEmpty())
            return;
        if (pEndereco.length() > 0)
            pEndereco.append(pSeparador);
        pEndereco.append(pParte.trim());
    }

    /**
     * Passing null stops further notifications from setCep.
     */
    public void setOnChangeCEP(OnChangeCEP pOnChangeCEP) {
        mOnChangeCEP = pOnChangeCEP;
    }

    /**
     * Read only by Validar.
     */
    public void setValidarCEP(boolean pValidarCEP) {
        mValidarCEP = pValidarCEP;
    }

    /**
     * Read only by Validar.
     */
    public void setValidarDescricao(boolean pValidarDescricao) {
        mValidarDescricao = pValidarDescricao;
    }

    @Override
    public void Validar() throws Exception {
        // Base rules run first, so their errors take precedence over the address checks below.
        super.Validar();

        // The description is checked before the CEP, so when both are missing only
        // informe_descricao_endereco is raised.
        if (mValidarDescricao && ((getDescricao() == null) || getDescricao().trim().isEmpty()))
            throw new ExceptionRes(R.string.informe_descricao_endereco);
        // Fails when the CEP is null or when FuncoesUteis.SomenteNumeros returns an empty result
        // for it; a blank or whitespace-only CEP is also rejected this way.
        if (mValidarCEP && ((getCep() == null) || FuncoesUteis.SomenteNumeros(getCep()).isEmpty()))
            throw new ExceptionRes(R.string.informe_cep);
    }
}
