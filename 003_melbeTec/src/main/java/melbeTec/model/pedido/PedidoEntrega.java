/*
 * Keeps the delivery or dispatch fields in memory: control type, employee id, carrier and vehicle
 * loaded by id, dates, receiver, dispatch number, coordinates, an editable flag and an image. The
 * carrier and vehicle lookups are reloaded in place; 0 or null clears them, and an unknown id
 * throws. ValidarInfo checks the fields that one of two modes needs, and both modes need an
 * employee.
 */
package melbeTec.model.pedido;

import android.graphics.Bitmap;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.geral.Tipos;

import melbeTec.model.geral.CadastroLoockup;
import melbeTec.model.geral.CadastroVeiculo;

import java.util.Date;

// Dados de uma entrega ou de um envio de pedido, enviados ao servidor pela replicação
public class PedidoEntrega {

    /**
     * Starts as VEICULO_PROPRIO, so getTipoControleEntregaInteger has a value even if nothing was
     * set.
     */
    private TrackableField<Tipos.ControleEntrega> mTipoControleEntrega = new TrackableField<Tipos.ControleEntrega>(Tipos.ControleEntrega.VEICULO_PROPRIO);
    private TrackableField<Integer> mFk_Funcionario = new TrackableField<Integer>(null);
    private TrackableField<CadastroLoockup> mTransportadora = new TrackableField<CadastroLoockup>(new CadastroLoockup());
    private TrackableField<CadastroVeiculo> mVeiculo = new TrackableField<CadastroVeiculo>(new CadastroVeiculo());
    private TrackableField<Date> mDataEntrega = new TrackableField<Date>(null);
    private TrackableField<Date> mDataPrevisao = new TrackableField<Date>(null);
    private TrackableField<String> mEntreguePara = new TrackableField<String>(null);
    private TrackableField<String> mNroEnvio = new TrackableField<String>(null);
    private TrackableField<String> mLatitude = new TrackableField<String>(null);
    private TrackableField<String> mLongitude = new TrackableField<String>(null);
    /**
     * Starts as editable.
     */
    private TrackableField<Boolean> mEditavel = new TrackableField<Boolean>(true);
    /**
     * A plain field, not a TrackableField like the others.
     */
    private Bitmap mImagemBitmap;

    public Tipos.ControleEntrega getTipoControleEntrega() {
        return mTipoControleEntrega.get();
    }

    public void setTipoControleEntrega(Tipos.ControleEntrega pTipo) {
        mTipoControleEntrega.set(pTipo);
    }

    /**
     * Returns the ordinal, so reordering Tipos.ControleEntrega changes it. If the type was set to
     * null, this throws NullPointerException.
     */
    public Integer getTipoControleEntregaInteger() {
        return mTipoControleEntrega.get().ordinal();
    }

    /**
     * Null and 0 both give null, so ValidarInfo treats employee id 0 as not informed.
     */
    public Integer getFk_FuncionarioInteger() {
        if ((mFk_Funcionario.get() == null) || (mFk_Funcionario.get() == 0))
            return null;
        return mFk_Funcionario.get();
    }

    public void setFk_FuncionarioInteger(Integer pFuncionario) {
        mFk_Funcionario.set(pFuncionario);
    }

    public Integer getFk_TransportadoraInteger() {
        if ((mTransportadora.get() == null) || (mTransportadora.get().getId() == 0))
            return null;
        return mTransportadora.get().getId();
    }

    /**
     * Null or 0 clears the carrier by loading id 0. An id that LoadDB cannot find throws.
     */
    public void setFk_TransportadoraInteger(Integer pTransportadora) throws Exception {
        if ((pTransportadora == null) || (pTransportadora == 0)) {
            mTransportadora.get().LoadDB(0);
            return;
        }
        if (!mTransportadora.get().LoadDB(pTransportadora)) {
            throw new ExceptionRes(R.string.transportadora_nao_encontrada);
        }
    }

    public String getFk_TransportadoraFantasia() {
        if ((mTransportadora.get() == null) || (mTransportadora.get().getId() == 0))
            return null;
        return mTransportadora.get().getFantasia();
    }

    public Integer getFk_VeiculoInteger() {
        if ((mVeiculo.get() == null) || (mVeiculo.get().getId() == 0))
            return null;
        return mVeiculo.get().getId();
    }

    /**
     * Same rule as the carrier: null or 0 clears, and an unknown id throws.
     */
    public void setFk_VeiculoInteger(Integer pVeiculo) throws Exception {
        if ((pVeiculo == null) || (pVeiculo == 0)) {
            mVeiculo.get().LoadDB(0);
            return;
        }
        if (!mVeiculo.get().LoadDB(pVeiculo)) {
            throw new ExceptionRes(R.string.veiculo_nao_encontrado);
        }
    }

    public String getFk_VeiculoDescricao() {
        if ((mVeiculo.get() == null) || (mVeiculo.get().getId() == 0))
            return null;
        return mVeiculo.get().getDescricao();
    }

    public Date getDataEntrega() {
        return mDataEntrega.get();
    }

    public void setDataEntrega(Date pData) {
        mDataEntrega.set(pData);
    }

    public Date getDataPrevisao() {
        return mDataPrevisao.get();
    }

    public void setDataPrevisao(Date pData) {
        mDataPrevisao.set(pData);
    }

    public String getEntreguePara() {
        return mEntreguePara.get();
    }

    public void setEntreguePara(String pEntreguePara) {
        mEntreguePara.set(pEntreguePara);
    }

    public String getNroEnvio() {
        return mNroEnvio.get();
    }

    public void setNroEnvio(String pNroEnvio) {
        mNroEnvio.set(pNroEnvio);
    }

    public String getLatitude() {
        return mLatitude.get();
    }

    public void setLatitude(String pLatitude) {
        mLatitude.set(pLatitude);
    }

    public String getLongitude() {
        return mLongitude.get();
    }

    public void setLongitude(String pLongitude) {
        mLongitude.set(pLongitude);
    }

    public boolean getEditavel() {
        return mEditavel.get();
    }

    public void setEditavel(boolean pEditavel) {
        mEditavel.set(pEditavel);
    }

    public Bitmap getImagemBitmap() {
        return mImagemBitmap;
    }

    public void setImagemBitmap(Bitmap pImagem) {
        mImagemBitmap = pImagem;
    }

    /**
     * The employee is checked first in both modes. With pEntrega true, only the delivery date and
     * the receiver are checked, and the forecast date and dispatch number are ignored. With false,
     * it is the reverse. The receiver and dispatch number need text that is not only whitespace,
     * so "  " fails. Coordinates, carrier, vehicle and image are never checked.
     */
    public void ValidarInfo(boolean pEntrega) throws Exception {
        if (getFk_FuncionarioInteger() == null)
            throw new ExceptionRes(R.string.funcionario_nao_informado);

        if (pEntrega) {
            if (getDataEntrega() == null)
                throw new ExceptionRes(R.string.data_entrega_nao_informada);
            if ((getEntreguePara() == null) || getEntreguePara().trim().isEmpty())
                throw new ExceptionRes(R.string.entregue_para_nao_informado);
            return;
        }

        if (getDataPrevisao() == null)
            throw new ExceptionRes(R.string.data_previsao_nao_informada);
        if ((getNroEnvio() == null) || getNroEnvio().trim().isEmpty())
            throw new ExceptionRes(R.string.nro_envio_nao_informado);
    }
}
