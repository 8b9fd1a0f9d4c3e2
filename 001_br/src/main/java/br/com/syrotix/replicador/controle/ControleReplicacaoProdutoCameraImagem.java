package br.com.syrotix.replicador.controle;

import android.database.Cursor;

import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

import futura.android.basedados.br.BaseDados;

import java.util.ArrayList;

// Envia ao servidor as fotos de um produto tiradas no aparelho e ainda não enviadas (todas ou uma só)
public class ControleReplicacaoProdutoCameraImagem extends ControleReplicacao {

    // foto local: id em produto_imagem e caminho do arquivo
    public static class Foto {
        private final int mId;
        private final String mPath;

        public Foto(int pId, String pPath) {
            mId = pId;
            mPath = pPath;
        }

        public int getId() {
            return mId;
        }

        public String getPath() {
            return mPath;
        }
    }

    private Integer mProdutoId;
    private Integer mImagemId;

    public ControleReplicacaoProdutoCameraImagem() {
        setTipo(ReplicadorSincronoRunnable.OperacaoTipo.ENVIAR_FOTOS);
    }

    public Integer getProdutoId() {
        return mProdutoId;
    }

    public void setProdutoId(Integer pProdutoId) {
        mProdutoId = pProdutoId;
    }

    public void setImagemId(Integer pImagemId) {
        mImagemId = pImagemId;
    }

    // Fotos do produto com inclusão pendente de envio na tabela change (só a imagem escolhida, se houver)
    public ArrayList<Foto> getFotos() throws Exception {
        ArrayList<Foto> fotos = new ArrayList<>();
        String sql = "select i._id, i.foto from produto_imagem i"
                + " where i.fk_produto = ?"
                + " and exists (select 1 from change c where c.table_name = 'produto_imagem'"
                + "             and c.type_operation = 'I' and c.pk_value = i._id)"
                + (mImagemId != null ? " and i._id = " + mImagemId : "")
                + " order by i._id";
        Cursor cursor = BaseDados.getInstance().select(sql, new String[] { String.valueOf(mProdutoId) });
        // With no rows the result is an empty list, never null.
        if (cursor == null)
            return fotos;
        try {
            // o cursor vem na primeira linha
            do {
                fotos.add(new Foto(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        } finally {
            cursor.close();
        }
        return fotos;
    }
}
