/*
 * Carries an order header (company, registration, order type, two seller ids, payment term and
 * contact) together with its item list through an Android Parcel. writeToParcel writes six ints,
 * the contact string and then the items with writeTypedList. The private constructor behind
 * CREATOR reads them back in that order and rebuilds each item with PedidoItemParcelable.CREATOR.
 * The other methods get and set fields.
 */
package br.com.syrotix.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PedidoParcelable implements Parcelable{
    public PedidoParcelable(){
        // Objeto inicial
    }

    private int mEmpresa;
    private int mCadastro;
    private int mTipoPedido;
    private int mVendedor;
    private int mVendedorExterno;
    private int mFaturaPrazo;
    private String mContato;
    /**
     * Starts as an empty list, so a new order has no items and the Parcel constructor has a list
     * ready to fill.
     */
    private ArrayList<PedidoItemParcelable> mPedidoItens = new ArrayList<>();

    public static final String EXTRA_NAME = "pedido_parcelable";

    public static final Parcelable.Creator<PedidoParcelable> CREATOR = new Parcelable.Creator<PedidoParcelable>() {
        @Override
        public PedidoParcelable createFromParcel(Parcel in) {
            return new PedidoParcelable(in);
        }

        @Override
        public PedidoParcelable[] newArray(int size) {
            return new PedidoParcelable[size];
        }
    };

    private PedidoParcelable(Parcel in) {
        this();
        mEmpresa = in.readInt();
        mCadastro = in.readInt();
        mTipoPedido = in.readInt();
        mVendedor = in.readInt();
        mVendedorExterno = in.readInt();
        mFaturaPrazo = in.readInt();
        mContato = in.readString();

        // Fills the existing mPedidoItens in place; it has to be the last read because
        // writeTypedList is the last write.
        in.readTypedList(mPedidoItens, PedidoItemParcelable.CREATOR);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEmpresa);
        dest.writeInt(mCadastro);
        dest.writeInt(mTipoPedido);
        dest.writeInt(mVendedor);
        dest.writeInt(mVendedorExterno);
        dest.writeInt(mFaturaPrazo);
        dest.writeString(mContato);
        dest.writeTypedList(mPedidoItens);
    }

    public int getEmpresa() {
        return mEmpresa;
    }

    public void setEmpresa(int empresa) { this.mEmpresa = empresa; }

    public int getCadastro() { return mCadastro; }

    public void setCadastro(int cadastro) { this.mCadastro = cadastro; }

    public int getTipoPedido() {
        return mTipoPedido;
    }

    public void setTipoPedido(int tipoPedido) {
        this.mTipoPedido = tipoPedido;
    }

    public int getVendedor() { return mVendedor; }

    public void setVendedor(int vendedor) {
        this.mVendedor = vendedor;
    }

    public int getVendedorExterno() { return mVendedorExterno; }

    public void setVendedorExterno(int vendedorExterno) { this.mVendedorExterno = vendedorExterno; }

    public int getFaturaPrazo() { return mFaturaPrazo; }

    public void setFaturaPrazo(int faturaPrazo) {
        this.mFaturaPrazo = faturaPrazo;
    }

    public String getContato() { return mContato; }

    public void setContato(String contato) { this.mContato = contato; }

    /**
     * Returns the live list, not a copy, so items the caller adds become part of this order and of
     * what writeToParcel sends.
     */
    public ArrayList<PedidoItemParcelable> getPedidoItens() {
        return mPedidoItens;
    }

    /**
     * Stores the given reference as it is, so later changes to the caller's list show up in this
     * order too.
     */
    public void setPedidoItens(ArrayList<PedidoItemParcelable> pedidoItens) {
        this.mPedidoItens = pedidoItens;
    }
}
