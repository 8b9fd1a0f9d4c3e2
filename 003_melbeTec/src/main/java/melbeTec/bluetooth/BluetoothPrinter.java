/*
 * Builds ESC/POS print commands in an in-memory buffer and sends them to a Bluetooth device only
 * when printContent is called. openConnection must come first: it opens the device stream, clears
 * the buffer and queues the printer reset command. printContent fails while no stream is open.
 * Text, dash lines, feeds, alignment, barcodes and QR codes are appended in call order.
 * mLinhaAtual and mInicioLinha track whether a paper line is open, so a line feed is inserted only
 * where one is needed.
 */
package melbeTec.bluetooth;

import android.app.Activity;

import bluetooth.DispositivoBluetooth;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

// Impressora térmica Bluetooth (comandos ESC/POS): monta o conteúdo num buffer e o envia ao aparelho em printContent()
public class BluetoothPrinter {

    public interface BluetoothPrinterListener {
        void onSucesso();

        void onBluetoothFail(String error);
    }

    /**
     * Each code is sent as the barcode type byte of the barcode print command.
     */
    public enum BarcodeType {
        EAN_13(67), EAN_8(68), CODE_39(69), CODE_128(73);

        private final int mCodigo;

        BarcodeType(int pCodigo) {
            mCodigo = pCodigo;
        }
    }

    /**
     * Height and module width bytes of the barcode. The mini variant halves the height and forces
     * the width to 1.
     */
    public enum BarcodeSize {
        PEQUENO(40, 2), MEDIO(80, 2), GRANDE(120, 3);

        private final int mAltura;
        private final int mLargura;

        BarcodeSize(int pAltura, int pLargura) {
            mAltura = pAltura;
            mLargura = pLargura;
        }
    }

    /**
     * Module size of the QR code. The mini variant halves it, never going below 1.
     */
    public enum QRCodeSize {
        QR_CODE_SIZE_1(4), QR_CODE_SIZE_2(6), QR_CODE_SIZE_3(8);

        private final int mModulo;

        QRCodeSize(int pModulo) {
            mModulo = pModulo;
        }
    }

    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    private static final byte LF = 0x0A;
    /**
     * Text is encoded in ISO-8859-1, so characters outside that set become the replacement byte
     * that String.getBytes uses.
     */
    private static final Charset CHARSET = Charset.forName("ISO-8859-1");

    private Activity mActivity;
    private String mDeviceName;
    private BluetoothPrinterListener mListener;
    private OutputStream mOutputStream;
    /**
     * Everything written lands here first. It is emptied by openConnection and after a successful
     * printContent.
     */
    private ByteArrayOutputStream mConteudo = new ByteArrayOutputStream();
    /**
     * Layout line number of the open paper line. It is null after a line break or a feed.
     */
    private Integer mLinhaAtual;
    /**
     * True when nothing has been printed on the current paper line, so the next text needs no
     * leading line feed.
     */
    private boolean mInicioLinha = true;

    public void setActivity(Activity pActivity) {
        mActivity = pActivity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setDeviceName(String pDeviceName) {
        mDeviceName = pDeviceName;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setPrinterDeviceListener(BluetoothPrinterListener pListener) {
        mListener = pListener;
    }

    /**
     * The listener hears of success or failure, and on failure the IOException is also rethrown.
     * Clearing the buffer before reset() makes the reset command the first bytes sent.
     */
    public void openConnection() throws IOException {
        try {
            mOutputStream = DispositivoBluetooth.conectar(mDeviceName);
            mConteudo.reset();
            reset();
            if (mListener != null)
                mListener.onSucesso();
        } catch (IOException e) {
            if (mListener != null)
                mListener.onBluetoothFail(e.getMessage());
            throw e;
        }
    }

    /**
     * Nulling the stream makes any later printContent throw until openConnection runs again.
     */
    public void closeConnection() throws IOException {
        if (mOutputStream != null)
            mOutputStream.close();
        mOutputStream = null;
    }

    public void writeByte(byte[] pBytes) {
        mConteudo.write(pBytes, 0, pBytes.length);
    }

    // Texto na linha pLinha do layout: outra linha começa numa nova linha do papel; pFonte 0 normal, 1 negrito,
    // 2 altura dupla, 3 largura dupla, 4 altura e largura duplas
    public void writeText(String pTexto, int pLinha, Integer pFonte) {
        // A break is added only when the paper line already has content and this text belongs to
        // another layout line. Example: ("A",1), ("B",1), ("C",2) prints AB on one paper line and
        // C on the next.
        if (!mInicioLinha && (mLinhaAtual == null || mLinhaAtual != pLinha))
            quebraLinha();
        // The font mode is sent before every piece of text, so pieces on one paper line can use
        // different fonts.
        writeByte(new byte[]{ESC, 0x21, getModoFonte(pFonte)});
        writeByte((pTexto == null ? "" : pTexto).getBytes(CHARSET));
        mLinhaAtual = pLinha;
        mInicioLinha = false;
    }

    public void writeTraco(Integer pFonte, int pTamanho, boolean pQuebraLinha) {
        // A dash line always starts on a fresh paper line. pQuebraLinha decides whether the line
        // is also closed after it.
        if (!mInicioLinha)
            quebraLinha();
        StringBuilder traco = new StringBuilder();
        for (int i = 0; i < pTamanho; i++)
            traco.append('-');
        writeByte(new byte[]{ESC, 0x21, getModoFonte(pFonte)});
        writeByte(traco.toString().getBytes(CHARSET));
        mInicioLinha = false;
        if (pQuebraLinha)
            quebraLinha();
    }

    public void feedLine(int pLinhas) {
        // The count is cast to a byte. After a feed the paper line counts as empty, so the next
        // text gets no extra line feed.
        writeByte(new byte[]{ESC, 0x64, (byte) pLinhas});
        mInicioLinha = true;
        mLinhaAtual = null;
    }

    public void reset() {
        writeByte(new byte[]{ESC, 0x40});
    }

    public void aligntLeft() {
        writeByte(new byte[]{ESC, 0x61, 0});
    }

    public void centerText() {
        writeByte(new byte[]{ESC, 0x61, 1});
    }

    public void aligntRight() {
        writeByte(new byte[]{ESC, 0x61, 2});
    }

    public void createBarCode(BarcodeType pTipo, BarcodeSize pTamanho, String pCodigo) {
        barCode(pTipo, pTamanho.mAltura, pTamanho.mLargura, pCodigo);
    }

    public void createBarCodeMini(BarcodeType pTipo, BarcodeSize pTamanho, String pCodigo) {
        // Example: MEDIO gives height 40 and width 1 instead of 80 and 2.
        barCode(pTipo, pTamanho.mAltura / 2, 1, pCodigo);
    }

    public void createQRCode(String pTexto, QRCodeSize pTamanho) {
        qrCode(pTexto, pTamanho.mModulo);
    }

    public void createQRCodeMini(String pTexto, QRCodeSize pTamanho) {
        // Example: QR_CODE_SIZE_1 gives module 2, and any module below 2 still yields 1.
        qrCode(pTexto, Math.max(1, pTamanho.mModulo / 2));
    }

    // Envia ao aparelho o que foi montado
    public void printContent() throws IOException {
        // Without an open stream nothing is sent and the buffer is kept.
        if (mOutputStream == null)
            throw new IOException("Impressora Bluetooth não conectada");
        // An open paper line is closed first so its text gets printed.
        if (!mInicioLinha)
            quebraLinha();
        mOutputStream.write(mConteudo.toByteArray());
        mOutputStream.flush();
        // The buffer is cleared only after write and flush succeed. If either throws, the content
        // stays buffered.
        mConteudo.reset();
    }

    private void quebraLinha() {
        writeByte(new byte[]{LF});
        mInicioLinha = true;
        mLinhaAtual = null;
    }

    private byte getModoFonte(Integer pFonte) {
        // Null and any value outside 1..4 select the normal mode.
        switch (pFonte == null ? 0 : pFonte) {
            case 1:
                return 0x08;
            case 2:
                return 0x10;
            case 3:
                return 0x20;
            case 4:
                return 0x30;
            default:
                return 0x00;
        }
    }

    private void barCode(BarcodeType pTipo, int pAltura, int pLargura, String pCodigo) {
        byte[] dados = pCodigo.getBytes(CHARSET);
        writeByte(new byte[]{GS, 0x68, (byte) pAltura});
        writeByte(new byte[]{GS, 0x77, (byte) pLargura});
        writeByte(new byte[]{GS, 0x48, 2});
        // The data length travels in one byte placed just before the data.
        writeByte(new byte[]{GS, 0x6B, (byte) pTipo.mCodigo, (byte) dados.length});
        writeByte(dados);
        // Marks the paper line as empty without writing a line feed, so the next text starts
        // without one.
        mInicioLinha = true;
    }

    private void qrCode(String pTexto, int pModulo) {
        byte[] dados = pTexto.getBytes(CHARSET);
        // The length field counts the data plus three bytes and is sent low byte first, then high
        // byte. Example: 10 bytes give 13 and 0, and 300 bytes give 303, sent as 47 and 1.
        int tamanho = dados.length + 3;
        // Four GS ( k commands precede the data and one follows it. Only the module byte and the
        // two length bytes vary with the input.
        writeByte(new byte[]{GS, 0x28, 0x6B, 4, 0, 0x31, 0x41, 0x32, 0});
        writeByte(new byte[]{GS, 0x28, 0x6B, 3, 0, 0x31, 0x43, (byte) pModulo});
        writeByte(new byte[]{GS, 0x28, 0x6B, 3, 0, 0x31, 0x45, 0x30});
        writeByte(new byte[]{GS, 0x28, 0x6B, (byte) (tamanho % 256), (byte) (tamanho / 256), 0x31, 0x50, 0x30});
        writeByte(dados);
        writeByte(new byte[]{GS, 0x28, 0x6B, 3, 0, 0x31, 0x51, 0x30});
        mInicioLinha = true;
    }
}
