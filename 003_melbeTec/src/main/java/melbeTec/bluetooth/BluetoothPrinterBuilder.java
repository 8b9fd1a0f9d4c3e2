package melbeTec.bluetooth;

import android.app.Activity;

// Monta a impressora bluetooth do tipo configurado (os tipos e build() entram com as classes de impressora)
public class BluetoothPrinterBuilder {

    public enum BluetoothPrinterType {
    }

    private static BluetoothPrinterBuilder mInstance;

    private Activity mActivity;
    private String mDeviceName;
    private BluetoothPrinterType mPrinterDeviceType;

    public static BluetoothPrinterBuilder getInstance() {
        if (mInstance == null)
            mInstance = new BluetoothPrinterBuilder();
        return mInstance;
    }

    public BluetoothPrinterBuilder setActivity(Activity pActivity) {
        mActivity = pActivity;
        return this;
    }

    public BluetoothPrinterBuilder setDeviceName(String pDeviceName) {
        mDeviceName = pDeviceName;
        return this;
    }

    public BluetoothPrinterBuilder setPrinterDeviceType(BluetoothPrinterType pPrinterDeviceType) {
        mPrinterDeviceType = pPrinterDeviceType;
        return this;
    }
}
