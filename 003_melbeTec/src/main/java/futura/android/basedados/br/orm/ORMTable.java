package futura.android.basedados.br.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Marca a classe de cadastro com a tabela que ela representa
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ORMTable {

    /**
     * Required. RUNTIME retention lets the table name be read from the class by reflection.
     */
    String TableName();

    String SQLConsulta() default "";
}
