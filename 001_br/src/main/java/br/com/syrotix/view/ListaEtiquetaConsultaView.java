package br.com.syrotix.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import br.com.syrotix.bd.produto.ProdutoListaConsultaDB;
import br.com.syrotix.fragment.produtolista.ProdutoListaConsultaResultadosFrag;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ListaEtiquetaConsultaListener;

import futura.android.dialog.SubMenuDialog;

/**
 * Base das consultas de listas de produtos: as listas salvas do tipo da subclasse (onGetTipo);
 * a escolhida, ou uma nova, abre no cadastro do mesmo tipo
 */
public abstract class ListaEtiquetaConsultaView extends NavigationDrawerView implements ListaEtiquetaConsultaListener, SubMenuDialog.OnSubMenuClick {

    private final ProdutoListaConsultaDB mConsulta = new ProdutoListaConsultaDB();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(onGetTipo().toString());

        findViewById(R.id.ListaEtiquetaConsultaView_fabNovo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abrirCadastro(SubMenuDialog.SubMenuTipo.NOVO, 0);
            }
        });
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

    private Class<?> getCadastroClass() {
        switch (onGetTipo()) {
            case BALANCO:
                return ProdutoListaBalancoCadastroView.class;
            case LISTACOMPRAMOBILE:
                return ProdutoListaCompraInteligenteCadastroView.class;
            default:
                return ProdutoListaEtiquetaCadastroView.class;
        }
    }

    private void abrirCadastro(SubMenuDialog.SubMenuTipo pOperacao, long pId) {
        Intent intent = new Intent(this, getCadastroClass());
        intent.putExtra("operacao", pOperacao.ordinal());
        intent.putExtra("id", (int) pId);
        startActivity(intent);
    }

    @Override
    public ProdutoListaConsultaDB getProdutoListaConsulta() {
        return mConsulta;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SubMenuDialog subMenu = new SubMenuDialog();
        subMenu.setVisualizar(true);
        subMenu.setEditar(true);
        subMenu.setOnSubMenuClick(this);
        subMenu.show(this, id, null);
    }

    @Override
    public void SubMenuClick(SubMenuDialog.SubMenuTipo pTipo, long pId) {
        abrirCadastro(pTipo, pId);
    }

    @Override
    public void onConsultaCompleta() {
    }
}
