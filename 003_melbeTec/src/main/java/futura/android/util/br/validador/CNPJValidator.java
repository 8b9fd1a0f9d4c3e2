/*
 * Checks a CNPJ in three steps. It strips the mask and requires twelve digits or uppercase letters
 * followed by two digits. It then recomputes both check digits from the first twelve characters
 * and compares them with the last two.
 */
package futura.android.util.br.validador;

public class CNPJValidator {
    private static CNPJValidator instance = new CNPJValidator();

    /**
     * Weights for the second check digit. The first check digit uses the same array without its
     * leading 6.
     */
    private static final int[] valoresCalculo = {6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};

    protected CNPJValidator(){}

    public static CNPJValidator getInstance() {
        return instance;
    }

    public Boolean validaCnpj(String cnpj){

         cnpj = removeMascara(cnpj);

        // Length is tested before the regex, so null, empty or short input stops here.
        if (cnpj.length() != 14 || !cnpj.matches("[0-9A-Z]{12}[0-9]{2}"))
            return false;

        String numero = cnpj.substring(0, 12);
        // The first computed digit is appended before the second is computed, so the second digit
        // covers thirteen characters.
        numero += calcularDigito(numero);
        numero += calcularDigito(numero);

        return numero.charAt(12) == cnpj.charAt(12)
                && numero.charAt(13) == cnpj.charAt(13);
    }

    private String removeMascara(String cnpj) {
        if(cnpj == null)
            return "";

        cnpj = cnpj.replace(".", "");
        cnpj = cnpj.replace("-", "");
        cnpj = cnpj.replace("/", "");
        cnpj = cnpj.replace(" ", "");
        cnpj = cnpj.replace("\\", "");

        cnpj = cnpj.trim();
        cnpj = cnpj.toUpperCase();

        return cnpj;
    }

    private int calcularDigito(String documento) {
        int soma = 0;
        // Aligns the input with the tail of the weights. Twelve characters give off 1, so the
        // weights start at 5; thirteen give off 0, so they start at 6.
        int off = valoresCalculo.length - documento.length();

        for (int i = 0; i < documento.length(); i++)
            soma += valoresCalculo[off + i]
                    * valorCaracter(documento.charAt(i));

        // A remainder of 0 or 1 yields 0. Otherwise the result is 11 minus the remainder: a sum of
        // 137 leaves 5 and yields 6.
        int resto = soma % 11;
        if (resto < 2)
            return 0;
        return 11 - resto;
    }

    private int valorCaracter(char c) {
        // Digits map to 0 through 9. An uppercase letter maps to its character code minus 48, so
        // 'A' counts as 17.
        return c - '0';
    }
}
