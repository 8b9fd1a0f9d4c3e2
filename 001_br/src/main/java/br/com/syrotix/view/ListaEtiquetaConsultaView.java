/*
 * Lists the saved product lists of the type from onGetTipo and opens the chosen one, or a new one
 * from the floating button, in the register screen for that type. The title is the type's text,
 * and the results fragment runs the shared query again each time the screen resumes.
 */
package br.com.syrotix.view;

import android.os.Bundle;

import br.com.syrotix.bd.produto.ProdutoListaConsultaDB;
import br.com.syrotix.fragment.produtolista.ProdutoListaConsultaResultadosFrag;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ListaEtiquetaConsultaListener;

/**
 * Base das consultas de listas de produtos: as listas salvas do tipo da subclasse (onGetTipo);
 * a escolhida, ou uma nova, abre no cadastro do mesmo tipo
 */
public abstract class ListaEtiquetaConsultaView extends ConsultaCadastroView implements ListaEtiquetaConsultaListener {

    /**
     * The one query object used by every refresh and handed out through getProdutoListaConsulta.
     */
    private final ProdutoListaConsultaDB mConsulta = new ProdutoListaConsultaDB();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(onGetTipo().toString());

        setBotaoNovo(R.id.ListaEtiquetaConsultaView_fabNovo);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refaz a consulta ao voltar do cadastro
        getResultadosFrag().consultar(mConsulta);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lista_etiqueta_consulta;
    }

    private ProdutoListaConsultaResultadosFrag getResultadosFrag() {
        return (ProdutoListaConsultaResultadosFrag) getSupportFragmentManager().findFragmentById(R.id.ListaEtiquetaConsultaView_fragResultados);
    }

    @Override
    protected Class<?> getCadastroClass() {
        // BALANCO and LISTACOMPRAMOBILE have their own register screens; every other type opens
        // the label register.
        switch (onGetTipo()) {
            case BALANCO:
                return ProdutoListaBalancoCadastroView.class;
            case LISTACOMPRAMOBILE:
                return ProdutoListaCompraInteligenteCadastroView.class;
            default:
                return ProdutoListaEtiquetaCadastroView.class;
        }
    }

    @Override
    public ProdutoListaConsultaDB getProdutoListaConsulta() {
        return mConsulta;
    }

    /**
     * Nothing runs here after a query completes.
     */
    @Override
    public void onConsultaCompleta() {
    }
}
