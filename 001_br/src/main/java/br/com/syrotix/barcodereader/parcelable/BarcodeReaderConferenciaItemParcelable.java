package br.com.syrotix.barcodereader.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

// Item de uma conferência levado à tela de leitura e devolvido com a contagem feita pela câmera
public class BarcodeReaderConferenciaItemParcelable implements Parcelable {
    public BarcodeReaderConferenciaItemParcelable() {}

    private Integer mSequencia;
    private int mIdProduto;
    private String mCodBarra;
    private String mDescricao;
    private float mQuantidade;
    private float mContagem;

    public static final Parcelable.Creator<BarcodeReaderConferenciaItemParcelable> CREATOR = new Parcelable.Creator<BarcodeReaderConferenciaItemParcelable>() {
        @Override
        public BarcodeReaderConferenciaItemParcelable createFromParcel(Parcel in) {
            return new BarcodeReaderConferenciaItemParcelable(in);
        }

        @Override
        public BarcodeReaderConferenciaItemParcelable[] newArray(int size) {
            return new BarcodeReaderConferenciaItemParcelable[size];
        }
    };

    private BarcodeReaderConferenciaItemParcelable(Parcel in) {
        mSequencia = (Integer) in.readValue(Integer.class.getClassLoader());
        mIdProduto = in.readInt();
        mCodBarra = in.readString();
        mDescricao = in.readString();
        mQuantidade = in.readFloat();
        mContagem = in.readFloat();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mSequencia);
        dest.writeInt(mIdProduto);
        dest.writeString(mCodBarra);
        dest.writeString(mDescricao);
        dest.writeFloat(mQuantidade);
        dest.writeFloat(mContagem);
    }

    public Integer getSequencia() {
        return mSequencia;
    }

    public void setSequencia(Integer sequencia) {
        this.mSequencia = sequencia;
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

    public float getContagem() {
        return mContagem;
    }

    public void setContagem(float contagem) {
        this.mContagem = contagem;
    }
}
