package br.com.syrotix.view;

import org.junit.Before;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;

import melbeTec.model.geral.Parametros;

// Base dos testes de clientes, catálogo e lista escolar: o app partindo da base da primeira importação (com a
// empresa e o usuário padrão), o servidor substituto no ar, as permissões dadas e o MainView aberto
public abstract class TesteTelas extends TesteFuturaMobile {

    protected MainView mPrincipal;

    @Before
    public void partir() throws Exception {
        // Empresa and usuário are set before gravarParametros so both are saved.
        Parametros parametros = iniciarComImportacao();
        parametros.setEmpresaInteger(DadosTeste.EMPRESA);
        parametros.setUsuarioPadraoInteger(DadosTeste.USUARIO);
        gravarParametros();
        // Permissions are granted before MainView opens, so it starts with them already given.
        concederPermissoes();
        mPrincipal = abrirMainView();
    }
}
