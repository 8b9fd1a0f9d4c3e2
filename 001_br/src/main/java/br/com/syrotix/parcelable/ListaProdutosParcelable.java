/*
 * Moves one product entry of a product list, including subgroup, discount percentage and a
 * similar-product flag, through an Android Parcel. writeToParcel and the private Parcel
 * constructor used by CREATOR share one fixed field order. That order starts with the status code
 * rather than following the field declarations; only the order of the write and read calls
 * matters. The flag travels as a single byte. The getters and setters only read and store fields.
 */
package br.com.syrotix.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class ListaProdutosParcelable implements Parcelable{
    public ListaProdutosParcelable(){}

    private int mProdutoId;
    private int mSubgrupoId;
    private float mQuantidade;
    private float mEstoque;
    private float mValor;
    private float mDescontoPercentual;
    private String mDescricao;
    private String mCodBarra;
    private String mTabelaPrecoDescricao;
    private int mStatusMobile;
    /**
     * Stored in the Parcel as one byte, 1 for true and 0 for false.
     */
    private boolean mProdutoSimilar;

    public static final String ARRAY_LISTA_PRODUTOS_EXTRA_NAME = "lista_produtos_parcelable";

    /**
     * Android finds this static CREATOR field to rebuild instances; newArray hands back an array
     * of nulls of the requested size.
     */
    public static final Parcelable.Creator<ListaProdutosParcelable> CREATOR = new Parcelable.Creator<ListaProdutosParcelable>() {
        @Override
        public ListaProdutosParcelable createFromParcel(Parcel in) {
            return new ListaProdutosParcelable(in);
        }

        @Override
        public ListaProdutosParcelable[] newArray(int size) {
            return new ListaProdutosParcelable[size];
        }
    };

    /**
     * Must mirror writeToParcel call for call: status, product id, subgroup id, quantity, stock,
     * value, discount, three strings, then the flag byte. Reading the product id first, for
     * example, would put the status code into mProdutoId and shift every following int.
     */
    private ListaProdutosParcelable(Parcel in) {
        this();
        mStatusMobile = in.readInt();
        mProdutoId = in.readInt();
        mSubgrupoId = in.readInt();
        mQuantidade = in.readFloat();
        mEstoque = in.readFloat();
        mValor = in.readFloat();
        mDescontoPercentual = in.readFloat();
        mDescricao = in.readString();
        mCodBarra = in.readString();
        mTabelaPrecoDescricao = in.readString();
        // Any non-zero byte reads as true, so a written 1 comes back true and a written 0 comes
        // back false.
        mProdutoSimilar = in.readByte() != 0;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStatusMobile);
        dest.writeInt(mProdutoId);
        dest.writeInt(mSubgrupoId);
        dest.writeFloat(mQuantidade);
        dest.writeFloat(mEstoque);
        dest.writeFloat(mValor);
        dest.writeFloat(mDescontoPercentual);
        dest.writeString(mDescricao);
        dest.writeString(mCodBarra);
        dest.writeString(mTabelaPrecoDescricao);
        dest.writeByte((byte) (mProdutoSimilar ? 1 : 0));
    }

    public int getProdutoId() {
        return mProdutoId;
    }

    public void setProdutoId(int produtoId) {
        this.mProdutoId = produtoId;
    }

    public int getSubgrupoId() {
        return mSubgrupoId;
    }

    public void setSubgrupoId(int subgrupoId) { this.mSubgrupoId = subgrupoId; }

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

    public Float getValor() {
        return mValor;
    }

    public void setValor(float valor) {
        this.mValor = valor;
    }

    /**
     * Boxes the stored float, so callers get a non-null Float even when no discount was set, in
     * which case it is 0.
     */
    public Float getDescontoPercentual() {
        return mDescontoPercentual;
    }

    public void setDescontoPercentual(float descontoPercentual) {
        this.mDescontoPercentual = descontoPercentual;
    }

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

    public void setTabelaPrecoDescricao(String tabelaPrecoDescricao) {
        this.mTabelaPrecoDescricao = tabelaPrecoDescricao;
    }

    public String getTabelaPrecoDescricao() {
        return mTabelaPrecoDescricao;
    }

    public int getStatusMobile() {
        return mStatusMobile;
    }

    public void setStatusMobile(int statusMobile) {
        this.mStatusMobile = statusMobile;
    }

    public boolean getProdutoSimilar() {
        return mProdutoSimilar;
    }

    public void setProdutoSimilar(boolean produtoSimilar) {
        this.mProdutoSimilar = produtoSimilar;
    }
}
