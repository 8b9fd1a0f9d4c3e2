package br.com.syrotix.barcodereader.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

// Produto lido pela câmera (ou já existente no pedido/lista, com isPedido) levado e devolvido pelas telas de leitura
public class BarcodeReaderProdutoParcelable implements Parcelable {
    public BarcodeReaderProdutoParcelable() {}

    private int mIdProduto;
    private Integer mIdCodBarra;
    private String mCodBarra;
    private String mDescricao;
    private float mQuantidade;
    private float mValor;
    private boolean mIsPedido;

    public static final Parcelable.Creator<BarcodeReaderProdutoParcelable> CREATOR = new Parcelable.Creator<BarcodeReaderProdutoParcelable>() {
        @Override
        public BarcodeReaderProdutoParcelable createFromParcel(Parcel in) {
            return new BarcodeReaderProdutoParcelable(in);
        }

        @Override
        public BarcodeReaderProdutoParcelable[] newArray(int size) {
            return new BarcodeReaderProdutoParcelable[size];
        }
    };

    private BarcodeReaderProdutoParcelable(Parcel in) {
        mIdProduto = in.readInt();
        mIdCodBarra = (Integer) in.readValue(Integer.class.getClassLoader());
        mCodBarra = in.readString();
        mDescricao = in.readString();
        mQuantidade = in.readFloat();
        mValor = in.readFloat();
        mIsPedido = in.readByte() != 0;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIdProduto);
        dest.writeValue(mIdCodBarra);
        dest.writeString(mCodBarra);
        dest.writeString(mDescricao);
        dest.writeFloat(mQuantidade);
        dest.writeFloat(mValor);
        dest.writeByte((byte) (mIsPedido ? 1 : 0));
    }

    public int getIdProduto() {
        return mIdProduto;
    }

    public void setIdProduto(int idProduto) {
        this.mIdProduto = idProduto;
    }

    public Integer getIdCodBarra() {
        return mIdCodBarra;
    }

    public void setIdCodBarra(Integer idCodBarra) {
        this.mIdCodBarra = idCodBarra;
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

    public float getValor() {
        return mValor;
    }

    public void setValor(float valor) {
        this.mValor = valor;
    }

    public boolean isPedido() {
        return mIsPedido;
    }

    public void setIsPedido(boolean isPedido) {
        this.mIsPedido = isPedido;
    }
}
