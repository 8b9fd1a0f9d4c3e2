/*
 * Checks Brazilian CPF numbers by recomputing both mod-11 check digits, through one shared
 * instance.
 */
package futura.android.util.br.validador;

public class CPFValidator {
    private static CPFValidator instance = new CPFValidator();

    protected CPFValidator(){}

    public static CPFValidator getInstance() {
        return instance;
    }

    public Boolean validaCpf(String cpf){

        // Only 11 bare digits pass, and numbers made of a single repeated digit are refused before
        // the digit check.
        if (cpf == null || !cpf.matches("[0-9]{11}") || cpf.matches("(\\d)\\1{10}"))
            return false;

        String numero = cpf.substring(0, 9);
        // The second digit is computed over ten digits, so its weights start at 11 instead of 10.
        numero += calcularDigito(numero);
        numero += calcularDigito(numero);

        return numero.equals(cpf);
    }

    private int calcularDigito(String documento) {
        int soma = 0;
        int peso = documento.length() + 1;

        for (int i = 0; i < documento.length(); i++)
            soma += (peso - i) * (documento.charAt(i) - '0');

        int resto = soma % 11;
        // Remainders 0 and 1 both give check digit 0.
        if (resto < 2)
            return 0;
        return 11 - resto;
    }
}
