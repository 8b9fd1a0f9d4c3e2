/*
 * Carries one chosen grade item (id, quantity, stock, sale price and barcode) between Android
 * components as a Parcelable. The parcel is read back by position, so the Parcel constructor and
 * writeToParcel must keep the same field order: id, quantity, stock, price, then barcode. The
 * three number fields start at 0, while id and barcode start null.
 */
package br.com.syrotix.produtograde;

import android.os.Parcel;
import android.os.Parcelable;

// Item da grade escolhido na tela: produto, quantidade, estoque, preço e código de barras
public class ProdutoGradeItemParcelable implements Parcelable {

    private Integer mId;
    private Float mQuantidade = 0f;
    private Float mEstoque = 0f;
    private Float mPrecoVenda = 0f;
    private String mCodigoBarras;

    public ProdutoGradeItemParcelable() {
    }

    protected ProdutoGradeItemParcelable(Parcel in) {
        // readValue preserves nulls, so a null id or quantity comes back as null; each cast relies
        // on writeToParcel having written that type in this position.
        mId = (Integer) in.readValue(Integer.class.getClassLoader());
        mQuantidade = (Float) in.readValue(Float.class.getClassLoader());
        mEstoque = (Float) in.readValue(Float.class.getClassLoader());
        mPrecoVenda = (Float) in.readValue(Float.class.getClassLoader());
        mCodigoBarras = in.readString();
    }

    /**
     * Static field Android looks up to rebuild single items and arrays of this class from a
     * parcel.
     */
    public static final Creator<ProdutoGradeItemParcelable> CREATOR = new Creator<ProdutoGradeItemParcelable>() {
        @Override
        public ProdutoGradeItemParcelable createFromParcel(Parcel in) {
            return new ProdutoGradeItemParcelable(in);
        }

        @Override
        public ProdutoGradeItemParcelable[] newArray(int size) {
            return new ProdutoGradeItemParcelable[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, which lets the constructor's readValue return
        // it as Integer or Float again.
        dest.writeValue(mId);
        dest.writeValue(mQuantidade);
        dest.writeValue(mEstoque);
        dest.writeValue(mPrecoVenda);
        dest.writeString(mCodigoBarras);
    }

    public Integer getId() {
        return mId;
    }

    public void setId(Integer pId) {
        mId = pId;
    }

    public Float getQuantidade() {
        return mQuantidade;
    }

    public void setQuantidade(Float pQuantidade) {
        mQuantidade = pQuantidade;
    }

    public Float getEstoque() {
        return mEstoque;
    }

    public void setEstoque(Float pEstoque) {
        mEstoque = pEstoque;
    }

    public Float getPrecoVenda() {
        return mPrecoVenda;
    }

    public void setPrecoVenda(Float pPrecoVenda) {
        mPrecoVenda = pPrecoVenda;
    }

    public String getCodigoBarras() {
        return mCodigoBarras;
    }

    public void setCodigoBarras(String pCodigoBarras) {
        mCodigoBarras = pCodigoBarras;
    }
}
