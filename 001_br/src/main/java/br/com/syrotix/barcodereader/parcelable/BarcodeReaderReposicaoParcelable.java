/*
 * Carries a reposição header (company name, requester name, date and time) and its product items
 * to the reading screen. Fields are written and read in the same fixed order. The items are
 * written as a typed list and rebuilt with the product CREATOR.
 */
package br.com.syrotix.barcodereader.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

// Reposição levada à tela de leitura: cabeçalho e itens já lançados (isPedido)
public class BarcodeReaderReposicaoParcelable implements Parcelable {
    public BarcodeReaderReposicaoParcelable() {}

    private String mEmpresaFantasia;
    private String mSolicitadorNome;
    private Date mDataHora;
    /**
     * Starts as an empty list, so a new instance writes zero items. A null list set through the
     * setter is written by writeTypedList and reads back as null.
     */
    private ArrayList<BarcodeReaderProdutoParcelable> mReposicaoItens = new ArrayList<>();

    public static final Parcelable.Creator<BarcodeReaderReposicaoParcelable> CREATOR =
            new BarcodeReaderItemParcelable.Criador<>(BarcodeReaderReposicaoParcelable::new, new BarcodeReaderReposicaoParcelable[0]);

    private BarcodeReaderReposicaoParcelable(Parcel in) {
        mEmpresaFantasia = in.readString();
        mSolicitadorNome = in.readString();
        long data = in.readLong();
        // -1 is the value writeToParcel uses for a null date. Any other value is milliseconds
        // since the epoch; for example, 0 becomes the epoch instant.
        mDataHora = data == -1 ? null : new Date(data);
        mReposicaoItens = in.createTypedArrayList(BarcodeReaderProdutoParcelable.CREATOR);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEmpresaFantasia);
        dest.writeString(mSolicitadorNome);
        dest.writeLong(mDataHora == null ? -1 : mDataHora.getTime());
        dest.writeTypedList(mReposicaoItens);
    }

    public String getEmpresaFantasia() {
        return mEmpresaFantasia;
    }

    public void setEmpresaFantasia(String empresaFantasia) {
        this.mEmpresaFantasia = empresaFantasia;
    }

    public String getSolicitadorNome() {
        return mSolicitadorNome;
    }

    public void setSolicitadorNome(String solicitadorNome) {
        this.mSolicitadorNome = solicitadorNome;
    }

    public Date getDataHora() {
        return mDataHora;
    }

    public void setDataHora(Date dataHora) {
        this.mDataHora = dataHora;
    }

    /**
     * Returns the held list itself, so callers that add to it change what is later written and
     * shown.
     */
    public ArrayList<BarcodeReaderProdutoParcelable> getReposicaoItens() {
        return mReposicaoItens;
    }

    public void setReposicaoItens(ArrayList<BarcodeReaderProdutoParcelable> reposicaoItens) {
        this.mReposicaoItens = reposicaoItens;
    }
}
