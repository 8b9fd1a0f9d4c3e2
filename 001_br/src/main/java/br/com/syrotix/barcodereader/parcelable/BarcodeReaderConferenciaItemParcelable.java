/*
 * Extends the base reading item with a sequence number and a counted quantity. Both are written to
 * the Parcel after the base fields and read back in the same order. The count starts at 0 unless
 * it is set.
 */
package br.com.syrotix.barcodereader.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

// Item de uma conferência levado à tela de leitura e devolvido com a contagem feita pela câmera
public class BarcodeReaderConferenciaItemParcelable extends BarcodeReaderItemParcelable {
    public BarcodeReaderConferenciaItemParcelable() {}

    private Integer mSequencia;
    private float mContagem;

    /**
     * Builds instances through the private Parcel constructor and creates arrays of this exact
     * type.
     */
    public static final Parcelable.Creator<BarcodeReaderConferenciaItemParcelable> CREATOR =
            new Criador<>(BarcodeReaderConferenciaItemParcelable::new, new BarcodeReaderConferenciaItemParcelable[0]);

    private BarcodeReaderConferenciaItemParcelable(Parcel in) {
        super(in);
        // The sequence uses writeValue/readValue, so a null Integer survives the round trip,
        // whereas readInt could not represent null.
        mSequencia = (Integer) in.readValue(Integer.class.getClassLoader());
        mContagem = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(mSequencia);
        dest.writeFloat(mContagem);
    }

    public Integer getSequencia() {
        return mSequencia;
    }

    public void setSequencia(Integer sequencia) {
        this.mSequencia = sequencia;
    }

    public float getContagem() {
        return mContagem;
    }

    public void setContagem(float contagem) {
        this.mContagem = contagem;
    }
}
