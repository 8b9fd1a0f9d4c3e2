/*
 * Strips the punctuation and spaces from a document number, then sends it to the CPF or CNPJ
 * singleton validator based on its length. Any input of another length is rejected.
 */
package futura.android.util.br.validador;

public class CNPJCPFValidator {
    private static CNPJCPFValidator instance = new CNPJCPFValidator();

    protected CNPJCPFValidator(){}

    public static CNPJCPFValidator getInstance() {
        return instance;
    }

    /**
     * Eleven characters that are all digits go to CPFValidator. Any fourteen characters go to
     * CNPJValidator, which applies its own pattern. Null or any other length gives false.
     */
    public Boolean validaCnpjCpf(String cnpjcpf){

        cnpjcpf = removeMascara(cnpjcpf);

        if (cnpjcpf.length() ==11 && cnpjcpf.matches("[0-9]+")){
            //Achamos que é CPF
            return CPFValidator.getInstance().validaCpf(cnpjcpf);
        }
        else if (cnpjcpf.length() ==14){
            //Achamos que é um CNPJ
            return CNPJValidator.getInstance().validaCnpj(cnpjcpf);
        }

        return false;
    }

    /**
     * Null becomes an empty string, so later length checks never throw.
     */
    private String removeMascara(String cnpjcpf) {
        if(cnpjcpf == null)
            return "";

        cnpjcpf = cnpjcpf.replace(".", "");
        cnpjcpf = cnpjcpf.replace("-", "");
        cnpjcpf = cnpjcpf.replace("/", "");
        cnpjcpf = cnpjcpf.replace(" ", "");
        cnpjcpf = cnpjcpf.replace("\\", "");

        cnpjcpf = cnpjcpf.trim();
        cnpjcpf = cnpjcpf.toUpperCase();

        return cnpjcpf;
    }
}
