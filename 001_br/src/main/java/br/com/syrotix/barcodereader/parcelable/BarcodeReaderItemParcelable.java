/*
 * Base class for items sent to the camera reading screens. It holds product id, barcode,
 * description and quantity and writes them to a Parcel in that fixed order. Subclasses call super
 * in both their Parcel constructor and writeToParcel, then append their own fields. This keeps the
 * base fields first and the read order equal to the write order. The nested Criador builds any of
 * these classes from a constructor reference and an empty array.
 */
package br.com.syrotix.barcodereader.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

// Produto de uma lista levada à tela de leitura pela câmera: produto, código de barras, descrição e quantidade
public abstract class BarcodeReaderItemParcelable implements Parcelable {

    // Creator de um parcelable da leitura, pelo construtor que o lê do Parcel
    static class Criador<T> implements Parcelable.Creator<T> {
        interface Leitor<T> {
            T ler(Parcel in);
        }

        private final Leitor<T> mLeitor;
        private final T[] mVazio;

        Criador(Leitor<T> leitor, T[] vazio) {
            mLeitor = leitor;
            mVazio = vazio;
        }

        @Override
        public T createFromParcel(Parcel in) {
            return mLeitor.ler(in);
        }

        @Override
        public T[] newArray(int size) {
            // Copying the zero-length template to the requested size gives an array of the right
            // runtime type, filled with nulls. A size of 0 returns an empty array.
            return java.util.Arrays.copyOf(mVazio, size);
        }
    }

    private int mIdProduto;
    private String mCodBarra;
    private String mDescricao;
    private float mQuantidade;

    /**
     * The package-private constructors mean only classes in this package can extend it.
     */
    BarcodeReaderItemParcelable() {}

    BarcodeReaderItemParcelable(Parcel in) {
        mIdProduto = in.readInt();
        mCodBarra = in.readString();
        mDescricao = in.readString();
        mQuantidade = in.readFloat();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIdProduto);
        dest.writeString(mCodBarra);
        dest.writeString(mDescricao);
        dest.writeFloat(mQuantidade);
    }

    public int getIdProduto() {
        return mIdProduto;
    }

    public void setIdProduto(int idProduto) {
        this.mIdProduto = idProduto;
    }

    public String getCodBarra() {
        return mCodBarra;
    }

    public void setCodBarra(String codBarra) {
        this.mCodBarra = codBarra;
    }

    public String getDescricao() {
        return mDescricao;
    }

    public void setDescricao(String descricao) {
        this.mDescricao = descricao;
    }

    public float getQuantidade() {
        return mQuantidade;
    }

    public void setQuantidade(float quantidade) {
        this.mQuantidade = quantidade;
    }
}
