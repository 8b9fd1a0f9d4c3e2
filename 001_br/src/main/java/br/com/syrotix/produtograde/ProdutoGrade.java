/*
 * Holds one produto_grade record: id, reference, description and status, each in a TrackableField
 * that the ORM annotations map to a column. It also holds a list of grade items that has no
 * ORMField annotation and so is not stored with the row. ProdutoGradeDB fills that list through
 * addGradeItem after the row is loaded. ProdutoGrade_Helper moves the columns through the
 * accessors, and status travels as its enum ordinal.
 */
package br.com.syrotix.produtograde;

import solvorio.trackable.TrackableField;

import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

import melbeTec.model.produto.ProdutoLoockup;

import java.util.ArrayList;

@ORMTable(TableName = "produto_grade")
public class ProdutoGrade extends BaseCadastro {
	@ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
	private TrackableField<Integer> Id = new TrackableField<Integer>(0);

	@ORMField(FieldName = "referencia", Tamanho = 50, Tipo = ORMField.BaseDadosFieldTipo.STRING)
	private TrackableField<String> Referencia = new TrackableField<String>(
			null);

	@ORMField(FieldName = "descricao", Tamanho = 80, Tipo = ORMField.BaseDadosFieldTipo.STRING)
	private TrackableField<String> Descricao = new TrackableField<String>(null);

	@ORMField(FieldName = "status", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
	private TrackableField<ProdutoLoockup.ProdutoStatus> Status = new TrackableField<ProdutoLoockup.ProdutoStatus>(
			ProdutoLoockup.ProdutoStatus.ATIVO);

	/**
	 * Kept only in memory and filled by ProdutoGradeDB.LoadProdutoGrade; it starts empty for every
	 * new instance.
	 */
	private ArrayList<ProdutoGradeItem> GradeItens = new ArrayList<ProdutoGradeItem>();

	public ProdutoGrade() {

	}

	public Integer getId() {
		return Id.get();
	}

	public void setId(Integer value) {
		Id.set(value);
	}

	public String getReferencia() {
		return Referencia.get();
	}

	public void setReferencia(String value) {
		Referencia.set(value);
	}

	public String getDescricao() {
		return Descricao.get();
	}

	public void setDescricao(String value) {
		Descricao.set(value);
	}

	public ProdutoLoockup.ProdutoStatus getStatus() {
		return Status.get();
	}

	/**
	 * The integer indexes ProdutoStatus.values(), so 0 selects the first constant. A value outside
	 * 0..values().length-1 throws ArrayIndexOutOfBoundsException, and null throws
	 * NullPointerException on unboxing.
	 */
	public void setStatusInteger(Integer value) {
		Status.set(ProdutoLoockup.ProdutoStatus.values()[value]);
	}

	/**
	 * This is the inverse of setStatusInteger and is what the helper stores in the status column.
	 * It throws NullPointerException if status was set to null.
	 */
	public Integer getStatusInteger() {
		return Status.get().ordinal();
	}

	public void setStatus(ProdutoLoockup.ProdutoStatus value) {
		Status.set(value);
	}

	/**
	 * ArrayList.get throws IndexOutOfBoundsException unless 0 <= aIndex < getGradeItensCount().
	 */
	public ProdutoGradeItem getProdutoGradeItemByIndex(Integer aIndex) {
		return GradeItens.get(aIndex);
	}

	public void addGradeItem(ProdutoGradeItem aGradeItem) {
		// contains relies on ProdutoGradeItem.equals, so duplicates are rejected only as that
		// method defines equality.
		if (!GradeItens.contains(aGradeItem))
			GradeItens.add(aGradeItem);
	}

	/**
	 * Stores the caller's list itself, so later addGradeItem calls also change that list.
	 */
	public void setGradeItens(ArrayList<ProdutoGradeItem> aGradeItens) {
		GradeItens = aGradeItens;
	}

	public Integer getGradeItensCount() {
		return GradeItens.size();
	}
}
