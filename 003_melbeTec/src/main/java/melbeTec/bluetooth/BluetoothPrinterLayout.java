/*
 * Drives a print job from layout tables. print loads the layout and walks its section order. For
 * each section it turns the subclass's records and the section's layout items into padded text
 * lines on the shared BluetoothPrinter. The printer must already be connected, and print closes
 * its connection at the end, even on failure.
 */
package melbeTec.bluetooth;

import android.app.Activity;
import android.database.Cursor;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;

import melbeTec.bluetooth.layout.Layout;
import melbeTec.bluetooth.layout.LayoutItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Impressão guiada por um layout (tabelas layout, layout_ordem, layout_item): as seções saem na ordem de layout_ordem;
// em cada seção, cada registro que a subclasse dá imprime as linhas dos itens da seção (por linha e coluna)
public abstract class BluetoothPrinterLayout {

    /**
     * Stored in layout_ordem.secao and layout_item.secao by ordinal: 0 CABECALHO, 1 ITENS, 2
     * RODAPE.
     */
    public enum Secao {
        CABECALHO, ITENS, RODAPE
    }

    /**
     * Compared by ordinal with layout_item.tipocampo: 0 fixed text, 1 value from the record, 2
     * dash line.
     */
    public enum TipoCampo {
        TEXTO, CAMPO, TRACO
    }

    protected final BluetoothPrinter mPrinter;
    protected final Integer mLayoutId;
    protected final Activity mActivity;
    /**
     * Running layout line number. Each printed text line takes the next one, so the printer always
     * starts a new paper line between them.
     */
    private int mLinha;

    public BluetoothPrinterLayout(BluetoothPrinter pPrinter, Integer pLayoutId, Activity pActivity) {
        mPrinter = pPrinter;
        mLayoutId = pLayoutId;
        mActivity = pActivity;
    }

    // Registros (campo -> valor) que a seção imprime: um por vez, cada um com todas as linhas da seção
    protected abstract List<HashMap<String, String>> getRegistros(Secao pSecao) throws Exception;

    public void print() throws Exception {
        try {
        Layout layout = new Layout();
        // A null id or a layout that cannot be loaded stops the job before anything is buffered.
        if ((mLayoutId == null) || !layout.LoadDB(mLayoutId))
            throw new ExceptionRes(R.string.layout_nao_encontrado);

        mLinha = 0;
        // Reset per job so line numbering starts fresh. A null cursor prints no section, otherwise
        // the current row is read before moving on.
        Cursor cursor = BaseDados.getInstance().selectOrThrow("select secao from layout_ordem where fk_layout = ? order by ordem, _id",
                new String[]{String.valueOf(mLayoutId)});
        try {
            if (cursor != null) {
                do {
                    // A secao value outside 0..2 throws ArrayIndexOutOfBoundsException from
                    // values().
                    imprimeSecao(layout, Secao.values()[cursor.getInt(0)]);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        // Three lines are fed after the last section, then the whole buffer is sent in one write.
        mPrinter.feedLine(3);
        mPrinter.printContent();
        } finally {
            // Runs on success and failure alike, so the same printer cannot print again without
            // reconnecting.
            mPrinter.closeConnection();
        }
    }

    private void imprimeSecao(Layout pLayout, Secao pSecao) throws Exception {
        List<List<LayoutItem>> linhas = getLinhas(pSecao);
        // A section with no printable items skips getRegistros, so its data is never fetched.
        if (linhas.isEmpty())
            return;
        // Example: 3 records and 2 layout lines print 6 text lines, record by record.
        for (HashMap<String, String> registro : getRegistros(pSecao)) {
            for (List<LayoutItem> linha : linhas)
                imprimeLinha(pLayout, linha, registro);
        }
    }

    private void imprimeLinha(Layout pLayout, List<LayoutItem> pItens, HashMap<String, String> pRegistro) {
        // A column count of zero or less falls back to 32 characters per line.
        int colunas = pLayout.getQuantidadeColunas() > 0 ? pLayout.getQuantidadeColunas() : 32;
        LayoutItem primeiro = pItens.get(0);
        // A line whose first item is a dash line prints a full-width dash row in that item's font,
        // and the other items of the line are ignored.
        if (primeiro.getTipoCampoInteger() == TipoCampo.TRACO.ordinal()) {
            mPrinter.writeTraco(primeiro.getFonteInteger(), colunas, true);
            return;
        }

        StringBuilder texto = new StringBuilder();
        for (LayoutItem item : pItens) {
            // Field items read the record by their campo name, and a missing key prints as empty
            // text.
            String valor = item.getTipoCampoInteger() == TipoCampo.CAMPO.ordinal() ? pRegistro.get(item.getCampo()) : item.getDescricao();
            if (valor == null)
                valor = "";
            if ((item.getTamanhoMaximo() > 0) && (valor.length() > item.getTamanhoMaximo()))
                valor = valor.substring(0, item.getTamanhoMaximo());
            // Columns are 1-based: padding with spaces up to coluna - 1 places the value at its
            // column. Example: "X" followed by an item at column 5 with "AB" gives "X   AB". If
            // the text already passes that column, the value is appended right after it.
            while (texto.length() < item.getColuna() - 1)
                texto.append(' ');
            texto.append(valor);
        }
        // The joined line is cut to the layout width, and the whole line uses the first item's
        // font.
        if (texto.length() > colunas)
            texto.setLength(colunas);
        mPrinter.writeText(texto.toString(), ++mLinha, primeiro.getFonteInteger());
    }

    // Itens impressos da seção, agrupados por linha (em ordem de linha e coluna)
    private List<List<LayoutItem>> getLinhas(Secao pSecao) throws Exception {
        List<List<LayoutItem>> linhas = new ArrayList<>();
        Cursor cursor = BaseDados.getInstance().selectOrThrow("select _id, linha from layout_item where fk_layout = ? and secao = ? "
                + "and imprime = 'S' order by linha, coluna, _id", new String[]{String.valueOf(mLayoutId), String.valueOf(pSecao.ordinal())});
        if (cursor == null)
            return linhas;
        try {
            Integer linhaAtual = null;
            // continue inside a do-while still runs moveToNext, so an item that fails to load is
            // skipped without ending the loop.
            do {
                LayoutItem item = new LayoutItem();
                if (!item.LoadDB(cursor.getInt(0)))
                    continue;
                // Items arrive ordered by linha, so a new group starts each time the line number
                // changes.
                if ((linhaAtual == null) || (linhaAtual != cursor.getInt(1))) {
                    linhas.add(new ArrayList<LayoutItem>());
                    linhaAtual = cursor.getInt(1);
                }
                linhas.get(linhas.size() - 1).add(item);
            } while (cursor.moveToNext());
        } finally {
            cursor.close();
        }
        return linhas;
    }
}
