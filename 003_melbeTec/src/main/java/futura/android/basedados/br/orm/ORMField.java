/*
 * Runtime-retained field annotation that maps a field to a column by name, with its type, size,
 * key, integration, virtual, character-cleanup and case flags. Only FieldName has no default, so
 * it must always be given.
 */
package futura.android.basedados.br.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Marca um campo da classe de cadastro como coluna da tabela
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ORMField {

    enum BaseDadosFieldTipo {
        INTEGER, FLOAT, STRING, DATE, DATETIME, TIME, ENUM, SIMNAO_BOLLEAN
    }

    String FieldName();

    BaseDadosFieldTipo Tipo() default BaseDadosFieldTipo.STRING;

    boolean PrimaryKey() default false;

    boolean ForeignKey() default false;

    int Tamanho() default 0;

    boolean CodigoIntegracao() default false;

    boolean VirtualField() default false;

    boolean RemoveCaracteresIlegais() default true;

    boolean CaseSensitive() default false;
}
