package br.com.syrotix.view;

import br.com.syrotix.fragment.configuracoes.ServidorFrag;
import br.com.syrotix.genericmodel.R;

import melbeTec.model.geral.Parametros;

// Configuração do servidor do ERP (ServidorFrag); o menu Salvar grava os parâmetros
public class ServidorView extends BaseConfiguracaoView implements ServidorFrag.Listener
{
    @Override
    public int getLayoutId( )
    {
        return R.layout.activity_servidor;
    }

    /**
     * Gives ServidorFrag the parameters this configuration screen holds, taken from the base class
     * getParametros.
     */
    @Override
    public Parametros onGetParametros( )
    {
        return getParametros( );
    }
}
