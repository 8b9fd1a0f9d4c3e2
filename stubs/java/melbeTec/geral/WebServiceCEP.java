package melbeTec.geral;

import android.app.Activity;

import br.com.syrotix.genericmodel.R;

// Substituto do serviço web externo de consulta de CEP, que não se alcança aqui: mantém as chamadas do
// app (getInstance, executeCEP, CepRetorno) e responde a toda consulta pelo onError do listener, como
// quando o serviço está fora do ar; o usuário digita o endereço.
public class WebServiceCEP {

    public interface ServiceCEPListener {
        void onGetEndereco(CepRetorno pRetorno);

        void onError(String pErro);
    }

    public static class CepRetorno {
        private String mCEP;
        private String mTipo;
        private String mLogradouro;
        private String mBairro;
        private String mCidade;
        private String mUF;

        public String getCEP() { return mCEP; }

        public String getTipo() { return mTipo; }

        public String getLogradouro() { return mLogradouro; }

        // tipo + logradouro, como o endereco e gravado no cadastro
        public String getEndereco() {
            return mTipo == null || mTipo.isEmpty() ? mLogradouro : mTipo + " " + mLogradouro;
        }

        public String getBairro() { return mBairro; }

        public String getCidade() { return mCidade; }

        public String getUF() { return mUF; }
    }

    private static WebServiceCEP sInstance;

    public static synchronized WebServiceCEP getInstance() {
        if (sInstance == null)
            sInstance = new WebServiceCEP();
        return sInstance;
    }

    public void executeCEP(Activity pActivity, final String pCep, final ServiceCEPListener pListener) {
        // pCep is never read: every lookup fails here, where the real service looks up the CEP it
        // is given.
        pListener.onError(pActivity.getString(R.string.cep_servico_indisponivel));
    }
}
