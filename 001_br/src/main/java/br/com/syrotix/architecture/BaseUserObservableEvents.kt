/*
 * Declares the LiveData channels a screen observes from its ViewModel, plus a default
 * implementation that creates one empty MutableLiveData for each. One-way messages (close, error,
 * info, progress) are wrapped in Event so each is handled once. Channels that need an answer carry
 * a SuspendableEvent whose callback resumes the coroutine that posted it. Every channel starts
 * with no value, so an observer receives nothing until the ViewModel posts.
 */
package br.com.syrotix.architecture

import androidx.lifecycle.MutableLiveData

/**
 * Eventos que toda tela observa do seu ViewModel: mensagens, erros, perguntas e fechamento.
 */
interface BaseUserObservableEvents {
    val closeEvent: MutableLiveData<Event<Unit>>
    val errorEvent: MutableLiveData<Event<Throwable>>
    val infoEvent: MutableLiveData<Event<String>>
    val progressEvent: MutableLiveData<Event<ProgressEvent>>
    /**
     * Each SuspendableEvent pairs the question type with the answer type its callback takes: Unit
     * for a plain acknowledgement, UserConfirmation for a yes/no question, or a result type for
     * option and input questions.
     */
    val awaitableErrorEvent: MutableLiveData<SuspendableEvent<Throwable, Unit>>
    val fatalErrorEvent: MutableLiveData<SuspendableEvent<Throwable, Unit>>
    val awaitableInfoEvent: MutableLiveData<SuspendableEvent<String, Unit>>
    val confirmationEvent: MutableLiveData<SuspendableEvent<String, UserConfirmation>>
    val optionSelectionEvent: MutableLiveData<SuspendableEvent<OptionSelectionConfig, OptionSelectionResult>>
    val inputQueryEvent: MutableLiveData<SuspendableEvent<UserInputQueryConfig, UserInputQueryResult>>
}

class BaseUserObservableEventsImpl : BaseUserObservableEvents {
    override val closeEvent = MutableLiveData<Event<Unit>>()
    override val errorEvent = MutableLiveData<Event<Throwable>>()
    override val infoEvent = MutableLiveData<Event<String>>()
    override val progressEvent = MutableLiveData<Event<ProgressEvent>>()
    override val awaitableErrorEvent = MutableLiveData<SuspendableEvent<Throwable, Unit>>()
    override val fatalErrorEvent = MutableLiveData<SuspendableEvent<Throwable, Unit>>()
    override val awaitableInfoEvent = MutableLiveData<SuspendableEvent<String, Unit>>()
    override val confirmationEvent = MutableLiveData<SuspendableEvent<String, UserConfirmation>>()
    override val optionSelectionEvent = MutableLiveData<SuspendableEvent<OptionSelectionConfig, OptionSelectionResult>>()
    override val inputQueryEvent = MutableLiveData<SuspendableEvent<UserInputQueryConfig, UserInputQueryResult>>()
}
