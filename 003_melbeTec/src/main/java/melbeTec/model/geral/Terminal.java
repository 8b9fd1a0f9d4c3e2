/*
 * Terminal entity for the "terminal" table, holding an id, a company foreign key and a terminal
 * code, each in a trackable field. Validar rejects a code that is missing or outside 1 to 999.
 * terminalDisponivel asks a replication control for a terminal number for the object's company
 * and, on success, stores that number as the code.
 */
package melbeTec.model.geral;

import android.app.Activity;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

import melbeTec.replicador.controle.ControleReplicacaogetMenorNroTerminal;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

@ORMTable(TableName = "terminal")
public class  Terminal extends BaseCadastro{

    @ORMField(FieldName ="_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
	private TrackableField<Integer> Id = new TrackableField<Integer>(0);

	/**
	 * Starts as null, like CodTerminal, while the id starts at 0.
	 */
	@ORMField(FieldName = "fk_empresa", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
	private TrackableField<Integer> Fk_empresa = new TrackableField<Integer>(null);

    @ORMField(FieldName = "cod_terminal", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
	private TrackableField<Integer> CodTerminal = new TrackableField<Integer>(null);

	public Integer getId() {
		return Id.get();
	}

	public void setId(Integer Id) {
		this.Id.set(Id);
	}

	public Integer getFk_empresaInteger() {
		return Fk_empresa.get();
	}

	public void setFk_empresaInteger(Integer Fk_empresa) {
		this.Fk_empresa.set(Fk_empresa);
	}

	public Integer getCodTerminal() {
		return CodTerminal.get();
	}

	public void setCodTerminal(Integer CodTerminal) {
		this.CodTerminal.set(CodTerminal);
	}

    @Override
    public void Validar() throws Exception {
        super.Validar();

        // The checks run in order: null or 0 gives the missing-code message, above 999 the
        // too-many-digits message, and below zero the negative message; for example 1000 fails the
        // second check and -5 the third.
        if(getCodTerminal() == null || getCodTerminal() == 0){
            throw new ExceptionRes(R.string.informe_codigo_terminal);
        } else if(getCodTerminal() > 999 )
            throw new ExceptionRes(R.string.numero_terminal_max_digitos);

          else if(getCodTerminal() < 0)
            throw new ExceptionRes(R.string.numero_terminal_menor_0);

    }

    /**
     * The code changes only in the success callback, after execute has run. Errors passed to
     * OnErro and exceptions thrown while setting up or starting are ignored, leaving the code as
     * it was.
     */
    public void terminalDisponivel(Activity contexto){
        try {
            final ControleReplicacaogetMenorNroTerminal controle = new ControleReplicacaogetMenorNroTerminal();
            controle.setEmpresa(getFk_empresaInteger());
            controle.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {

                @Override
                public void OnSucesso() {
                    setCodTerminal(controle.getNroTerminal());
                }

                @Override
                public void OnErro(String erro) {}
            });
            controle.execute(contexto);
        } catch (Exception ignored) {}
    }
}
