/*
 * Holds an order item's product data, carries it through an Android Parcel and can turn itself
 * into a PedidoItem. writeToParcel writes the id, five floats and seven strings in a fixed order
 * that the private Parcel constructor, reached through CREATOR, reads back the same way.
 * ToPedidoItem copies only the barcode, unit value and quantity into a new PedidoItem. Stock,
 * conversion factor, items per box, units, reference and photos are not carried over.
 */
package br.com.syrotix.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import melbeTec.model.pedido.PedidoItem;

public class PedidoItemParcelable implements Parcelable{
    public PedidoItemParcelable(){}

    private int mId;
    private float mQuantidade;
    private float mEstoque;
    private float mValor;
    private float mFatorConversao;
    private float mItensCaixa;
    private String mDescricao;
    private String mCodBarra;
    private String mReferencia;
    private String mUnidade1;
    private String mUnidade2;
    private String mFoto;
    private String mFotoLow;

    public static final String ARRAY_LIST_EXTRA_NAME = "pedido_item_parcelable";

    /**
     * Besides rebuilding single instances, this CREATOR is what PedidoParcelable passes to
     * readTypedList to rebuild its whole item list.
     */
    public static final Parcelable.Creator<PedidoItemParcelable> CREATOR = new Parcelable.Creator<PedidoItemParcelable>() {
        @Override
        public PedidoItemParcelable createFromParcel(Parcel in) {
            return new PedidoItemParcelable(in);
        }

        @Override
        public PedidoItemParcelable[] newArray(int size) {
            return new PedidoItemParcelable[size];
        }
    };

    /**
     * Reads in writeToParcel's order: id, then quantity, stock, value, conversion factor and items
     * per box, then description, barcode, reference, both units and both photo strings. A new
     * field must be added at the same position on both sides or every later value shifts.
     */
    private PedidoItemParcelable(Parcel in) {
        this();
        mId = in.readInt();
        mQuantidade = in.readFloat();
        mEstoque = in.readFloat();
        mValor = in.readFloat();
        mFatorConversao = in.readFloat();
        mItensCaixa = in.readFloat();
        // Parcel.readString returns null where null was written, so unset strings come back as
        // null.
        mDescricao = in.readString();
        mCodBarra = in.readString();
        mReferencia = in.readString();
        mUnidade1 = in.readString();
        mUnidade2 = in.readString();
        mFoto = in.readString();
        mFotoLow = in.readString();
    }

    /**
     * Builds a fresh PedidoItem on each call. The three setters run in order inside one try block:
     * if one throws, the exception is printed, the later setters are skipped, and the item is
     * still returned with whatever was set before. Callers never see the exception.
     */
    public PedidoItem ToPedidoItem(){
        PedidoItem mPedidoItem = new PedidoItem();

        try {
            mPedidoItem.setProdutoCodigoBarra(getCodBarra(), true);
            mPedidoItem.setUnitValor(getValor());
            mPedidoItem.setQuantidade(getQuantidade());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mPedidoItem;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeFloat(mQuantidade);
        dest.writeFloat(mEstoque);
        dest.writeFloat(mValor);
        dest.writeFloat(mFatorConversao);
        dest.writeFloat(mItensCaixa);
        dest.writeString(mDescricao);
        dest.writeString(mCodBarra);
        dest.writeString(mReferencia);
        dest.writeString(mUnidade1);
        dest.writeString(mUnidade2);
        dest.writeString(mFoto);
        dest.writeString(mFotoLow);
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public float getQuantidade() {
        return mQuantidade;
    }

    public void setQuantidade (float quantidade) {
        this.mQuantidade = quantidade;
    }

    public float getEstoque() {
        return mEstoque;
    }

    public void setEstoque(float estoque) {
        this.mEstoque = estoque;
    }

    public float getValor() {
        return mValor;
    }

    public void setValor(float valor) {
        this.mValor = valor;
    }

    public float getFatorConversao() {
        return mFatorConversao;
    }

    public void setFatorConversao(float fatorConversao) {
        this.mFatorConversao = fatorConversao;
    }

    public float getItensCaixa() {
        return mItensCaixa;
    }

    public void setItensCaixa(float itensCaixa) { this.mItensCaixa = itensCaixa; }

    public String getDescricao() {
        return mDescricao;
    }

    public void setDescricao(String descricao) {
        this.mDescricao = descricao;
    }

    public String getCodBarra() {
        return mCodBarra;
    }

    public void setCodBarra(String codBarra) {
        this.mCodBarra = codBarra;
    }

    public String getReferencia() {
        return mReferencia;
    }

    public void setReferencia(String referencia) {
        this.mReferencia = referencia;
    }

    public String getUnidade1() {
        return mUnidade1;
    }

    public void setUnidade1(String unidade1) {
        this.mUnidade1 = unidade1;
    }

    public String getUnidade2() {
        return mUnidade2;
    }

    public void setUnidade2(String unidade2) {
        this.mUnidade2 = unidade2;
    }

    public String getFoto() {
        return mFoto;
    }

    public void setFoto(String foto) {
        this.mFoto = foto;
    }

    public String getFotoLow() {
        return mFotoLow;
    }

    public void setFotoLow(String fotoLow) {
        this.mFotoLow = fotoLow;
    }
}
