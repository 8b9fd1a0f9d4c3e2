/*
 * Adds three fields to the base reading item: the barcode record id, the unit value, and a flag
 * for items already in the order or list. These are appended to the Parcel after the base fields.
 * The reading screens set the flag on the items they receive and leave it false on items created
 * from a scan. The list dims flagged rows.
 */
package br.com.syrotix.barcodereader.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

// Produto lido pela câmera (ou já existente no pedido/lista, com isPedido) levado e devolvido pelas telas de leitura
public class BarcodeReaderProdutoParcelable extends BarcodeReaderItemParcelable {
    public BarcodeReaderProdutoParcelable() {}

    /**
     * This field is nullable and goes through writeValue/readValue, so a missing id stays null
     * after the round trip.
     */
    private Integer mIdCodBarra;
    private float mValor;
    private boolean mIsPedido;

    public static final Parcelable.Creator<BarcodeReaderProdutoParcelable> CREATOR =
            new Criador<>(BarcodeReaderProdutoParcelable::new, new BarcodeReaderProdutoParcelable[0]);

    private BarcodeReaderProdutoParcelable(Parcel in) {
        super(in);
        mIdCodBarra = (Integer) in.readValue(Integer.class.getClassLoader());
        mValor = in.readFloat();
        // The flag travels as one byte, 1 for true and 0 for false. Any nonzero byte reads back as
        // true.
        mIsPedido = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(mIdCodBarra);
        dest.writeFloat(mValor);
        dest.writeByte((byte) (mIsPedido ? 1 : 0));
    }

    public Integer getIdCodBarra() {
        return mIdCodBarra;
    }

    public void setIdCodBarra(Integer idCodBarra) {
        this.mIdCodBarra = idCodBarra;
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
