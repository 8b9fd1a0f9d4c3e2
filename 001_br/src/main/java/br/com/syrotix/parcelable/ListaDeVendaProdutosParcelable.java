/*
 * Carries one product line of a sales list (id, quantity, stock, value, description, barcode,
 * price table description and a status code) across an Android Parcel. writeToParcel flattens the
 * fields in a fixed order, and the private Parcel constructor, reached through CREATOR, reads them
 * back in that same order. The two must stay in step, since a Parcel holds no field names, only
 * values one after another. The remaining methods are plain getters and setters.
 */
package br.com.syrotix.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class ListaDeVendaProdutosParcelable implements Parcelable{
    public ListaDeVendaProdutosParcelable(){}

    private int mProdutoId;
    private float mQuantidade;
    private float mEstoque;
    private float mValor;
    private String mDescricao;
    private String mCodBarra;
    private String mTabelaPrecoDescricao;
    private int mStatusMobile;


    public static final String ARRAY_LISTA_DE_VENDA_PRODUTOS_EXTRA_NAME = "lista_de_venda_produtos_parcelable";

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel;
     * newArray returns an array of the given size with every slot still null.
     */
    public static final Parcelable.Creator<ListaDeVendaProdutosParcelable> CREATOR = new Parcelable.Creator<ListaDeVendaProdutosParcelable>() {
        @Override
        public ListaDeVendaProdutosParcelable createFromParcel(Parcel in) {
            return new ListaDeVendaProdutosParcelable(in);
        }

        @Override
        public ListaDeVendaProdutosParcelable[] newArray(int size) {
            return new ListaDeVendaProdutosParcelable[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: one int, three floats, three strings, one
     * int. Adding or moving a field on only one side shifts every later read, so for example a
     * value would land in mEstoque instead of mQuantidade.
     */
    private ListaDeVendaProdutosParcelable(Parcel in) {
        this();
        mProdutoId = in.readInt();
        mQuantidade = in.readFloat();
        mEstoque = in.readFloat();
        mValor = in.readFloat();
        mDescricao = in.readString();
        mCodBarra = in.readString();
        mTabelaPrecoDescricao = in.readString();
        mStatusMobile = in.readInt();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mProdutoId);
        dest.writeFloat(mQuantidade);
        dest.writeFloat(mEstoque);
        dest.writeFloat(mValor);
        dest.writeString(mDescricao);
        dest.writeString(mCodBarra);
        dest.writeString(mTabelaPrecoDescricao);
        dest.writeInt(mStatusMobile);
    }

    public int getProdutoId() {
        return mProdutoId;
    }

    public void setProdutoId(int produtoId) {
        this.mProdutoId = produtoId;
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

    /**
     * Boxes the stored float into a Float, so callers never receive null here.
     */
    public Float getValor() {
        return mValor;
    }

    public void setValor(float valor) {
        this.mValor = valor;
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
}
