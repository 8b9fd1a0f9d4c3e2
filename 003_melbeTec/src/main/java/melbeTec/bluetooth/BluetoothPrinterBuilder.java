/*
 * Singleton builder that holds the activity, device name, printer type and listener. build creates
 * a BluetoothPrinter of that type, passes it these settings and opens its connection. The settings
 * stay on the shared instance between builds, so a value set once is reused until changed.
 */
package melbeTec.bluetooth;

import android.app.Activity;

// Monta e conecta a impressora bluetooth do tipo configurado
public class BluetoothPrinterBuilder {

    /**
     * Each type names the BluetoothPrinter class to create, and toString gives its description for
     * display lists.
     */
    public enum BluetoothPrinterType {
        ESC_POS("ESC/POS", BluetoothPrinter.class);

        private final String mDescricao;
        public final Class<? extends BluetoothPrinter> mClass;

        BluetoothPrinterType(String pDescricao, Class<? extends BluetoothPrinter> pClass) {
            mDescricao = pDescricao;
            mClass = pClass;
        }

        @Override
        public String toString() {
            return mDescricao;
        }
    }

    /**
     * Shared by every caller of getInstance, so settings from one caller are seen by the next.
     */
    private static BluetoothPrinterBuilder mInstance;

    private Activity mActivity;
    private String mDeviceName;
    private BluetoothPrinterType mPrinterDeviceType;
    private BluetoothPrinter.BluetoothPrinterListener mPrinterDeviceListener;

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

    public BluetoothPrinterBuilder setPrinterDeviceListener(BluetoothPrinter.BluetoothPrinterListener pListener) {
        mPrinterDeviceListener = pListener;
        return this;
    }

    // A impressora do tipo escolhido, já conectada ao aparelho (falha de conexão: o ouvinte é avisado e a exceção segue)
    public BluetoothPrinter build() throws Exception {
        // With no type set, the first declared type, ESC_POS, is used.
        BluetoothPrinterType tipo = mPrinterDeviceType == null ? BluetoothPrinterType.values()[0] : mPrinterDeviceType;
        // newInstance needs an accessible no-argument constructor in the chosen class.
        BluetoothPrinter printer = tipo.mClass.newInstance();
        printer.setActivity(mActivity);
        printer.setDeviceName(mDeviceName);
        printer.setPrinterDeviceListener(mPrinterDeviceListener);
        // Runs before the printer is returned, so callers only get a connected printer.
        printer.openConnection();
        return printer;
    }
}
