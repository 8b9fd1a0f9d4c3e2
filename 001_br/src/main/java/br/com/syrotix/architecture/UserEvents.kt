/*
 * Value types exchanged through the screen events: confirmation answers, operation outcomes,
 * progress show/hide commands, and the settings and results of input and option questions.
 */
package br.com.syrotix.architecture

enum class UserConfirmation {
    YES,
    NO
}

enum class UserOperationResult {
    COMPLETED,
    CANCELED
}

enum class ProgressEvent {
    SHOW,
    HIDE
}

enum class UserInputQueryType {
    STRING,
    INTEGER
}

/** Pergunta de texto ao usuário; [maxlength] 0 = sem limite. */
data class UserInputQueryConfig(
    val title: String,
    val inputType: UserInputQueryType = UserInputQueryType.STRING,
    val maxlength: Int = 0,
    val initialvalue: String? = null
)

/**
 * A result is either Completed with the typed text or the chosen index, or the single Canceled
 * object, so a when over it needs no else branch.
 */
sealed class UserInputQueryResult {
    data class Completed(val value: String) : UserInputQueryResult()
    object Canceled : UserInputQueryResult()
}

/** Escolha de uma opção entre [listOptions]. */
data class OptionSelectionConfig(
    val title: String,
    val listOptions: Array<String>
)

sealed class OptionSelectionResult {
    data class Completed(val index: Int) : OptionSelectionResult()
    object Canceled : OptionSelectionResult()
}
